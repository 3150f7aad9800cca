/*
 * Reads remote experiment switches from the app-wide ConfigStore by fixed key. Each boolean method
 * fetches its key as an Integer and is true only when the value is exactly 1, so 0, 2 or any other
 * number means off.
 */
package com.lorvodex.uploader.api;

import kotlin.jvm.JvmClassMappingKt;

import app.config.ConfigHolder;
import app.config.ConfigStore;

public class UploadAbConfig {
    public static boolean supportHttps() {
        // The Integer is unboxed with intValue, so the store must return a non-null value for the
        // key or this throws NullPointerException.
        return ((Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_uploader_https",
                JvmClassMappingKt.getKotlinClass(Integer.class))).intValue() == 1;
    }

       /**
        * 七牛加速上传体验开关
        *
        */
    public static boolean uploadAccExp() {
        return ((Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_qiniu_acc_exp",
                JvmClassMappingKt.getKotlinClass(Integer.class))).intValue() == 1;
    }

    /**
     * 是否开启 aws awsuploader 发note
     */
    public static boolean supportAwsNoteExp() {
        return ((Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_aws_post_note_exp",
                JvmClassMappingKt.getKotlinClass(Integer.class))).intValue() == 1;
    }

    /**
     * aws断点续传 ab信息
     */
    public static boolean supportResumeUpload() {
        return ((Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_aws_resume_upload",
                JvmClassMappingKt.getKotlinClass(Integer.class))).intValue() == 1;
    }

    /**
     * 临时文件检测开关
     */
    public static int tmpFileDetectExp() {
        // Returns the raw integer instead of comparing it with 1, so callers receive any value,
        // not just on or off.
        return (Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_tmp_file_detect_exp",
                JvmClassMappingKt.getKotlinClass(Integer.class));
    }

    /**
     * 用来过滤掉有问题的原厂商
     */
    public static String getDisableCloudType() {
        // A plain cast with no unboxing, so a null from the store comes back as null.
        return (String) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_uploader_address_filter",
                JvmClassMappingKt.getKotlinClass(String.class));
    }

    // v2 动态通道实验开关
    public static boolean dynamicChannelExp() {
        return ((Integer) ((ConfigStore) ConfigHolder.getConfig()).getValue("Android_dynamic_channel_v2_exp",
                JvmClassMappingKt.getKotlinClass(Integer.class))).intValue() == 1;
    }
}

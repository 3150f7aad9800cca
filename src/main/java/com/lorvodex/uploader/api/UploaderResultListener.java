package com.lorvodex.uploader.api;

/**
 * errorCode is a number in string form, such as ErrorCode.INTERNAL_ERROR's code.
 */
public interface UploaderResultListener {
    /**
     * 上传成功的回调
     *
     * @param result 回调结果包含路径和状态码
     */
    void onSuccess(UploaderResult result);

    /**
     * 上传失败的回调
     *
     * @param errorCode 报错码
     * @param msg       报错描述
     */
    void onFailed(String errorCode, String msg);

    /**
     * 上传进度的回调
     *
     * @param progress    进度值
     */
    void onProgress(double progress);
}

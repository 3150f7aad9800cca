package com.lorvodex.uploader.api.internal

import o.a.r_2
import z.a0.f
import z.a0.t

/**
 * Description: 授权 token 和文件名获取 service
 */
interface TokenService {

    /**
     * 获取上传授权 Token, 系统服务器接口
     */
    @f("/api/sns/v2/system_service/mix_cloud_upload_info")
    fun getSecurityToken(
        @t("operator") operator: String,
        @t("type") type: String,
        @t("business") business: Int = 0,
        @t("env") env: Int = 0,
        @t("cross_upload") crossUpload: Boolean = false,
        @t("dynamic") dynamic: Boolean = false,
        @t("version") version: Int = 1
    ): r_2<String>

    /**
     * 获取上传授权 Token, 系统服务器接口
     */
    @f("/api/sns/v1/system_service/mix_cloud_upload_info")
    fun getMixToken(
        @t("operator") operator: String,
        @t("type") type: String,
        @t("business") business: Int = 0,
        @t("env") env: Int = 0,
        @t("cross_upload") crossUpload: Boolean = false,
        @t("dynamic") dynamic: Boolean = false,
        @t("version") version: Int = 1
    ): r_2<String>

    /**
     * 获取腾讯云上传文件名
     */
    @f("/api/sns/v1/system_service/qcloud_filename")
    fun getQCloudUploadFileName(
        @t("type") type: String,
        @t("num") num: Int
    ): r_2<List<String>>
}

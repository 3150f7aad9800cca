package com.lorvodex.uploader.api.internal

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Description: 授权 token 和文件名获取 service
 */
interface TokenService {

    /**
     * 获取上传授权 Token, 系统服务器接口
     */
    @GET("/api/sns/v2/system_service/mix_cloud_upload_info")
    fun getSecurityToken(
        @Query("operator") operator: String,
        @Query("type") type: String,
        @Query("business") business: Int = 0,
        @Query("env") env: Int = 0,
        @Query("cross_upload") crossUpload: Boolean = false,
        @Query("dynamic") dynamic: Boolean = false,
        @Query("version") version: Int = 1
    ): Observable<String>

    /**
     * 获取上传授权 Token, 系统服务器接口
     */
    @GET("/api/sns/v1/system_service/mix_cloud_upload_info")
    fun getMixToken(
        @Query("operator") operator: String,
        @Query("type") type: String,
        @Query("business") business: Int = 0,
        @Query("env") env: Int = 0,
        @Query("cross_upload") crossUpload: Boolean = false,
        @Query("dynamic") dynamic: Boolean = false,
        @Query("version") version: Int = 1
    ): Observable<String>

    /**
     * 获取腾讯云上传文件名
     */
    @GET("/api/sns/v1/system_service/qcloud_filename")
    fun getQCloudUploadFileName(
        @Query("type") type: String,
        @Query("num") num: Int
    ): Observable<List<String>>
}

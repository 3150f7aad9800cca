package com.lorvodex.update

import com.google.gson.annotations.SerializedName

/**
 * The back end's answer to an update check: the newer build ([versionCode]) and where its apk is,
 * the change log, whether the update is forced, the apk's md5 and how the tip is shown.
 */
data class AppUpdateResp(
    @SerializedName("apk_size") val apkSize: Long = 0L,
    @SerializedName("apk_url") val apkUrl: String = "",
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("update_log") val updateLog: String = "",
    val force: Boolean = false,
    val md5: String = "",
    @SerializedName("show_tip_type") val showTipType: Int = 0
)

package com.lorvodex.update.inhouse

/** The newest in-house (dogfood) build: where to download it, its build number, change log and md5, and whether it is forced. */
data class InhouseInfo(
    val download_url: String? = null,
    val latest_build_number: Int = 0,
    val update_log: String? = null,
    val md5: String? = null,
    val force: Boolean = false
)

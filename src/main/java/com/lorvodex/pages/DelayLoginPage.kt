package com.lorvodex.pages

/**
 * 唤起登录页面
 * @param type 登录方式，默认0
 */
data class DelayLoginPage(
    private val type: Int = 0
) : Page("xhsdiscover://login_page")

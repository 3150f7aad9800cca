package com.lorvodex.pages

/**
 * adsc2s打点
 */
data class AdsC2SMonitoring(
        val trackId: String,
        val actionType: Int,
        val eventType: Int
) : Page("xhsdiscover://adsc2smonitor")

package com.lorvodex.entities.ad

/** The ad a note carries: its ids for tracking, and the title, colour and link it shows. */
data class AdsInfo(
    var id: String = "",
    var adsId: String? = null,
    var adsTrackId: String = "",
    var title: String = "",
    var bgColor: String = "",
    var link: String = ""
)

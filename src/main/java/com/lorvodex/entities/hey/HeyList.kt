package com.lorvodex.entities.hey

/** An album of heys on a profile, with its cover and name; [view_type] picks how it is drawn. */
data class HeyList(
    var hey_list: ArrayList<HeyItem> = ArrayList(),
    var view_type: Int = 0,
    var cover_image: String = "",
    var album_name: String = ""
)

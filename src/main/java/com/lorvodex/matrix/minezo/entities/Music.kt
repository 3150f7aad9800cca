package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/**
 * The music a note plays: what it is and where it is, what a click on it does ([clickType] 1 opens its page at
 * [link], 2 opens the music sheet), and whether the feed plays it now and whether the user started it.
 */
data class Music(
    var id: String = "",
    var name: String = "",
    var url: String = "",
    var md5: String = "",
    var link: String = "",
    @SerializedName("click_type") var clickType: Int = 0,
    var isPlay: Boolean = false,
    var isManual: Boolean = false
)

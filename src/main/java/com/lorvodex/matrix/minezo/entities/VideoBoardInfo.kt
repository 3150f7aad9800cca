package com.lorvodex.matrix.minezo.entities

/** The chart a video note is ranked on, shown on the note: its title, icon and the link it opens. */
data class VideoBoardInfo(
    val title: String = "",
    val icon: String = "",
    val link: String = ""
)

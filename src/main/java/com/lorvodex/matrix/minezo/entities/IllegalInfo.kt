package com.lorvodex.matrix.minezo.entities

/** The notice shown over a note that breaks the rules, with its colours, icons and link. */
data class IllegalInfo(
    var status: Int = 0,
    var desc: String = "",
    var link: String = "",
    var fontColor: String = "",
    var bgColor: String = "",
    var opacity: Float = 1f,
    var leftIcon: String = "",
    var rightIcon: String = "",
    var rightText: String = ""
)

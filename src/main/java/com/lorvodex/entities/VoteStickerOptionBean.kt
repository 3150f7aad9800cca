package com.lorvodex.entities

/** One answer of a vote sticker and how many picked it. */
data class VoteStickerOptionBean(
    var optionId: String = "",
    var optionDesc: String = "",
    var count: Int = 0
)

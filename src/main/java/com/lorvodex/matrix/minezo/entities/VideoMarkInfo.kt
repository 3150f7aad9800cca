package com.lorvodex.matrix.minezo.entities

/** A mark on a video's time line (a place, goods, ...) from [startTime] to [endTime], in ms. */
data class VideoMarkInfo(
    var id: String = "",
    var type: String = "",
    var title: String = "",
    var image: String = "",
    var link: String = "",
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var score: Float = 0f,
    var cursorId: String = "",
    var hasMarks: Boolean = false
)

package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/** A mark on a video's time line (a place, goods, ...) from [startTime] to [endTime], in ms. */
data class VideoMarkInfo(
    var id: String = "",
    var type: String = "",
    var title: String = "",
    var image: String = "",
    var link: String = "",
    @SerializedName("start_time") var startTime: Long = 0L,
    @SerializedName("end_time") var endTime: Long = 0L,
    var score: Float = 0f,
    @SerializedName("cursor_id") var cursorId: String = "",
    @SerializedName("has_marks") var hasMarks: Boolean = false
)

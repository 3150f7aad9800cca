package com.lorvodex.matrix.v2.danmaku.model.entities

import com.google.gson.annotations.SerializedName

/**
 * One page of a video note's danmakus, in the order of their play times: whether a later page exists, and the play
 * time (ms) that page begins at.
 */
class VideoFeedDanmaku(
    var danmakus: List<DanmakuBean> = emptyList(),
    @SerializedName("has_next") var hasNext: Boolean = false,
    @SerializedName("next_begin_mil_sec") var nextBeginMilSec: Long = 0
)

/** One danmaku: its text and the play time (ms) of the video it shows at. */
class DanmakuBean(
    var id: String = "",
    var content: String = "",
    @SerializedName("time_mil_sec") var timeMilSec: Long = 0
)

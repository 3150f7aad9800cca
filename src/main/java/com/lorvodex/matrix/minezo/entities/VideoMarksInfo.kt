package com.lorvodex.matrix.minezo.entities

import com.google.gson.annotations.SerializedName

/** The marks of a video loaded so far, and whether all of them are. */
data class VideoMarksInfo(
    var items: MutableList<VideoMarkInfo> = ArrayList(),
    @SerializedName("has_load_complete") var hasLoadComplete: Boolean = false,
    var count: Int = 0
)

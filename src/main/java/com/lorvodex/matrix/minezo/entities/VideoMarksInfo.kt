package com.lorvodex.matrix.minezo.entities

/** The marks of a video loaded so far, and whether all of them are. */
data class VideoMarksInfo(
    var items: MutableList<VideoMarkInfo> = ArrayList(),
    var hasLoadComplete: Boolean = false
)

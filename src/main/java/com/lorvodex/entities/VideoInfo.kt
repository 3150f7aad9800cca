package com.lorvodex.entities

/** The video of a video note: its main address, the other streams, its shape and filter. */
data class VideoInfo(
    var id: String = "",
    var url: String = "",
    var videoFlag: String? = null,
    var gifUrl: String? = null,
    var whRatio: Float = 0f,
    var urlInfoList: List<VariableVideo> = emptyList(),
    var filter: XhsFilterModel? = null
)

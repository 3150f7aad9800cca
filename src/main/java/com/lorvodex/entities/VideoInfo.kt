package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The video of a video note: its main address, the other streams, its shape and filter. */
data class VideoInfo(
    var id: String = "",
    var url: String = "",
    @SerializedName("video_flag") var videoFlag: String? = null,
    @SerializedName("gif_url") var gifUrl: String? = null,
    @SerializedName("wh_ratio") var whRatio: Float = 0f,
    @SerializedName("url_info_list") var urlInfoList: List<VariableVideo> = emptyList(),
    var filter: XhsFilterModel? = null,
    @SerializedName("vote_stickers") var voteStickers: ArrayList<VoteStickerBean> = ArrayList()
) : Serializable

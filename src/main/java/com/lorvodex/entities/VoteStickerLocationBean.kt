package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where a vote sticker sits on its video: its left edge, top and width as they were placed in a frame of
 * [rootWidth] x [rootHeight], so the sticker can be scaled to the video as shown.
 */
data class VoteStickerLocationBean(
    @SerializedName("sticker_left") var stickerLeft: Float = 0f,
    @SerializedName("sticker_top") var stickerTop: Int = 0,
    @SerializedName("sticker_width") var stickerWidth: Float = 0f,
    @SerializedName("root_width") var rootWidth: Float = 0f,
    @SerializedName("root_height") var rootHeight: Int = 0
) : Serializable

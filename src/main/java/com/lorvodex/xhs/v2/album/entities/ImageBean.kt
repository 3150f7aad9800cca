package com.lorvodex.xhs.v2.album.entities

import com.google.gson.annotations.SerializedName

/** A file picked from the album: where it is, its type and size, and a video's length in ms. */
data class ImageBean(
    var path: String = "",
    var uri: String = "",
    @SerializedName("mime_type") var mimeType: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var duration: Long = 0L
) {
    /** True for an image, false for a video. */
    fun isImage(): Boolean = mimeType.startsWith("image")
}

package com.lorvodex.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One image of a note: its address, size, the filter it was taken with and its original-size address. */
data class ImageBean(
    var fileid: String = "",
    var url: String = "",
    @SerializedName("real_url") var realUrl: String = "",
    var url_anim: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var filter: XhsFilterModel? = null,
    /** The address of the image at its original size, when the server gives one. */
    var original: String? = null
) : Serializable {
    /** How many images the note has, and its first image's shown ratio, which a feed card's gallery sizes all by. */
    @Transient
    var imageCount: Int = 0

    @Transient
    var firstImageRation: Float = 0f

    /** The height this image takes when shown [targetWidth] wide; 0 when its size is unknown. */
    fun calculateHeight(targetWidth: Int): Int =
        if (width <= 0 || height <= 0) 0 else (targetWidth.toLong() * height / width).toInt()
}

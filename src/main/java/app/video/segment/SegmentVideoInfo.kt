/*
 * Holds video metadata mapped from JSON, with SerializedName linking snake_case keys and defaults
 * filling absent ones.
 */
package app.video.segment

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.ImageBean
import com.lorvodex.entities.VariableVideo

data class SegmentVideoInfo(
    val id: String = "",
    val url: String = "",
    @SerializedName("images_list")
    val imageList: List<ImageBean> = emptyList(),
    val height: Int = 0,
    val width: Int = 0,
    val duration: Int = 0,
    @SerializedName("url_info_list")
    var urlInfoList: List<VariableVideo>? = null,
    @SerializedName("gif_url")
    var gifUrl: String = "",

    @SerializedName("web_url")
    var webUrl: String = "",

    @SerializedName("preload_size")
    var preloadSize:Int = 0,
    val cover: String = "",
    @SerializedName("bg_color")
    var bgColor:String = ""

){


    /**
     * Uses the first image's original, and the cover when the list is empty or that value is null.
     */
    val image: String
        get() {
            val imageBean = imageList.firstOrNull()
            return imageBean?.original ?: cover
        }

    val whRatio
        get() = if (height != 0) (width.toFloat() / height) else -1f

}

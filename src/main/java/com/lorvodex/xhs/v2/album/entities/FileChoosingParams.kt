package com.lorvodex.xhs.v2.album.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.xhs.v2.album.ui.clip.Rectangle

/** What the album lets the user pick: how many images and videos, of what size and length, and how it looks. */
data class FileChoosingParams(
    var image: Image = Image(),
    var video: Video = Video(),
    var theme: UI = UI(),
    @SerializedName("mixed_select") var mixedSelect: Boolean = false,
    @SerializedName("camera_entry") var cameraEntry: Boolean = false,
    @SerializedName("pre_select_list") var preSelectList: ArrayList<ImageBean> = ArrayList()
) {
    data class Image(
        @SerializedName("max_count") var maxCount: Int = 0,
        @SerializedName("max_width") var maxWidth: Int = 0,
        @SerializedName("max_height") var maxHeight: Int = 0,
        var quality: Float = 0f,
        @SerializedName("clip_shape") var clipShape: Rectangle? = null
    )

    data class Video(
        @SerializedName("max_count") var maxCount: Int = 0,
        @SerializedName("min_duration") var minDuration: Long = 0L,
        @SerializedName("max_duration") var maxDuration: Long = 0L
    )

    /** The album's colour theme and the text of its submit button. */
    data class UI(var theme: String = "", @SerializedName("submit_btn_text") var submitBtnText: String = "")
}

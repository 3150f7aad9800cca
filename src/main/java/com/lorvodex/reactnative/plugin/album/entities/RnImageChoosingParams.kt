/*
 * Holds the album picker's options as Gson reads them from a React Native page: top-level flags,
 * nested image and video limits, and a preselected list. Every property has a default, so a key
 * missing from the JSON leaves its zero, false or empty value.
 */
package com.lorvodex.reactnative.plugin.album.entities

import com.google.gson.annotations.SerializedName

/** The album options a React Native page asks for, read from its JSON. */
data class RnImageChoosingParams(
    var image: Image = Image(),
    var video: Video = Video(),
    var theme: String = "",
    @SerializedName("mixed_select") var mixedSelect: Boolean = false,
    @SerializedName("camera_entry") var cameraEntry: Boolean = false,
    @SerializedName("pre_select_list") var preSelectList: List<SelectedItem> = emptyList()
) {
    data class Image(
        @SerializedName("max_count") var maxCount: Int = 0,
        @SerializedName("max_width") var maxWidth: Int = 0,
        @SerializedName("max_height") var maxHeight: Int = 0,
        var quality: Float = 0f
    )

    data class Video(
        @SerializedName("max_count") var maxCount: Int = 0,
        @SerializedName("min_duration") var minDuration: Long = 0L,
        @SerializedName("max_duration") var maxDuration: Long = 0L
    )
}

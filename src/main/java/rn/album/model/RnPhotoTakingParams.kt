/*
 * Holds photo-taking options with their defaults, plus items already selected beforehand.
 */
package rn.album.model

import com.lorvodex.reactnative.plugin.album.entities.SelectedItem

data class RnPhotoTakingParams(
    var quality: Float = 1f,
    var maxWidth: Int = 0,
    var maxHeight: Int = 0,
    var preSelectList: MutableList<SelectedItem> = arrayListOf()
)

package rn.album.model

import com.lorvodex.reactnative.plugin.album.entities.SelectedItem

/**
 * Define the response result for react native platform.
 */
data class RnAlbumResponse(
    var imageList: MutableList<SelectedItem> = arrayListOf(),
    var result: Int = RESULT_FAIL
){
    /**
     * result defaults to RESULT_FAIL, so success must be set explicitly.
     */
    companion object {
        const val RESULT_OK = 1
        const val RESULT_FAIL = 0
    }
}

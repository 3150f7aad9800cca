package com.lorvodex.matrix.follow.doublerow.entities

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.NoteItemBean

/** A note shown under a recommended user, as the cover the card shows ([showItem]). */
data class RecommendNote(@SerializedName("show_item") var showItem: ShowItem = ShowItem()) {

    data class ShowItem(
        var id: String = "",
        var type: String = "",
        var title: String = "",
        var image: String = ""
    )

    companion object {
        /** The note as the note pages take it. */
        @JvmStatic
        fun convertToNoteItem(note: RecommendNote): NoteItemBean = NoteItemBean().apply {
            id = note.showItem.id
            type = note.showItem.type
            title = note.showItem.title
            image = note.showItem.image
        }
    }
}

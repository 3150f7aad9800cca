package app.lib.notes.entities.collect

import com.google.gson.annotations.SerializedName

/** The board a note was collected into, as the success tip shows it with the note's image. */
data class CollectBoardInfo(
    @SerializedName("note_image") var noteImage: String = "",
    @SerializedName("cover_image") var coverImage: String = ""
)

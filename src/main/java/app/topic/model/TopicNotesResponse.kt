/*
 * Holds a list of notes with total note and user counts; only the two counts are reassignable.
 */
package app.topic.model

import app.topic.model.note.NoteItem
import com.google.gson.annotations.SerializedName

data class TopicNotesResponse(
        val notes: List<NoteItem> = emptyList(),
        @SerializedName("total_note_count")
        var totalNoteCount: Int = 0,
        @SerializedName("total_user_count")
        var totalUserCount: Long = 0
)

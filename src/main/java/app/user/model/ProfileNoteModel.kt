package app.user.model

import app.core.entities.NoteActionResult
import app.social.action.NoteActions
import io.reactivex.Observable

/** Like and unlike of a note shown in a profile's note list. */
object ProfileNoteModel {

    fun like(noteId: String): Observable<NoteActionResult> = NoteActions().likeNote(noteId)

    fun dislikeNote(noteId: String): Observable<NoteActionResult> = NoteActions().dislikeNote(noteId)
}

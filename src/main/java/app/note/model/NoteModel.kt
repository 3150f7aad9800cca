package app.note.model

import app.common.model.toResultBean
import app.core.entities.NoteActionResult
import app.social.action.NoteActions
import com.lorvodex.entities.CommonResultBean
import io.reactivex.Observable
import app.error.ErrorLogger
import com.lorvodex.matrix.notedetail.NoteDetailService
import com.lorvodex.net.api.XhsApi

/** Like, unlike and uncollect of one note, as the feed screens send them. */
class NoteModel {

    /** Tells the back end that note [noteId]'s video played through and began again; the answer is not needed. */
    fun reportVideoLoop(noteId: String) {
        XhsApi.getEdithService(NoteDetailService::class.java).reportVideoLoop(noteId).subscribe({}, ErrorLogger::e)
    }

    companion object {

        @JvmStatic
        fun likeNote(noteId: String): Observable<NoteActionResult> = NoteActions().likeNote(noteId)

        @JvmStatic
        fun dislikeNote(noteId: String): Observable<NoteActionResult> = NoteActions().dislikeNote(noteId)

        @JvmStatic
        fun uncollect(noteId: String): Observable<CommonResultBean> =
                NoteActions().unCollectNote2(noteId).map { it.toResultBean() }
    }
}

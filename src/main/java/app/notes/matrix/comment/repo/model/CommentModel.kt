package app.notes.matrix.comment.repo.model

import app.core.entities.NoteActionResult
import com.lorvodex.models.services.CommonCommentService
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** Like, unlike and delete of one comment through the comment service. */
object CommentModel {

    private fun service() = XhsApi.getEdithService(CommonCommentService::class.java)

    fun likeComment(commentId: String): Observable<NoteActionResult> =
            service().like(commentId).observeOn(AndroidSchedulers.mainThread())

    fun unlikeComment(commentId: String): Observable<NoteActionResult> =
            service().dislike(commentId).observeOn(AndroidSchedulers.mainThread())

    /** The note goes as discovery and the comment as oid. */
    fun deleteComment(noteId: String, commentId: String): Observable<NoteActionResult> =
            service().delete(noteId, commentId).observeOn(AndroidSchedulers.mainThread())
}

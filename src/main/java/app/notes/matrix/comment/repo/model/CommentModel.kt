package app.notes.matrix.comment.repo.model

import app.core.entities.NoteActionResult
import com.lorvodex.entities.CommentBean
import com.lorvodex.models.services.CommonCommentService
import com.lorvodex.net.api.XhsApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** A note's comments and their replies, and posting, like, unlike and delete of one comment, through the comment service. */
object CommentModel {

    private fun service() = XhsApi.getEdithService(CommonCommentService::class.java)

    fun likeComment(commentId: String): Observable<NoteActionResult> =
            service().like(commentId).observeOn(AndroidSchedulers.mainThread())

    fun unlikeComment(commentId: String): Observable<NoteActionResult> =
            service().dislike(commentId).observeOn(AndroidSchedulers.mainThread())

    /** The note goes as discovery and the comment as oid. */
    fun deleteComment(noteId: String, commentId: String): Observable<NoteActionResult> =
            service().delete(noteId, commentId).observeOn(AndroidSchedulers.mainThread())

    /** Posts [content] on the note [noteId] (a reply to [targetId] when not empty), naming the users it mentions. */
    fun add(content: String, noteId: String, targetId: String?, atUsersJson: String, source: String,
            isFirst: Boolean): Observable<CommentAddResult> =
            service().add(noteId, content, targetId ?: "", atUsersJson, source, isFirst)

    /** A page of [num] top-level comments of the note after [startId], each with its first [subCommentNum] replies. */
    fun getComments(noteId: String, startId: String, num: Int = 20, subCommentNum: Int = 2, cursor: String = "",
                    topCommentId: String = ""): Observable<CommentListResult> =
            service().list(noteId, startId, num, subCommentNum, cursor, topCommentId)

    /** Up to [num] replies under [rootCommentId] after [startId]. */
    fun getDetailComments(noteId: String, rootCommentId: String, startId: String?, num: Int,
                          childCommentId: String): Observable<List<CommentBean>> =
            service().subList(noteId, rootCommentId, startId ?: "", num, childCommentId)
}

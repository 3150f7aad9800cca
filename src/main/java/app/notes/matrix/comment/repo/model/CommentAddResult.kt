package app.notes.matrix.comment.repo.model

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.CommentBean

/** What the back end answers to a posted comment: the toast to show and the comment as it keeps it. */
data class CommentAddResult(
    val toast: String = "",
    @SerializedName("comment") val commentBean: CommentBean = CommentBean()
)

package app.notes.matrix.comment.repo.model

import com.google.gson.annotations.SerializedName
import com.lorvodex.entities.CommentBean

/**
 * A page of a note's top-level comments (each with its first replies), the note's comment count and its count of
 * top-level comments.
 */
data class CommentListResult(
    val comments: List<CommentBean> = emptyList(),
    @SerializedName("comment_count") val commentCount: Int = 0,
    @SerializedName("first_comment_count") val firstCommentCount: Int = 0
)

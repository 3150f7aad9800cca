package com.lorvodex.matrix.comment.model.entities

/**
 * The note a comment list belongs to, for loading and tracking: whose it is, where it was opened
 * from, and the comment to scroll to and highlight ([topCommentId]) when the list opens.
 */
data class CommentInfo(
    val instanceId: String = "",
    val noteId: String = "",
    val noteUserId: String = "",
    val noteType: String? = "",
    val noteSource: String = "",
    val trackId: String = "",
    val notePosition: Int = 0,
    val commentNoteId: String = "",
    val topCommentId: String = "",
    val filterSubCommentId: String = "",
    var commentCount: Long = 0L,
    var isNeedHighLight: Boolean = false
)

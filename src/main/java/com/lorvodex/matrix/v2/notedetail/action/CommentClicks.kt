package com.lorvodex.matrix.v2.notedetail.action

import com.lorvodex.entities.CommentBean

/** The like mark of the comment at [position] was tapped; [commentBean] still holds the state before the tap. */
data class CommentLikeClick(val position: Int, val commentBean: CommentBean)

/** The author of the comment at [position] was tapped. */
data class CommentUserClick(val userId: String, val nickName: String, val position: Int)

/**
 * The text of the comment at [position] was tapped: whether it is pinned, written by the signed-in user, and
 * whether that user wrote the note.
 */
data class ParentCommentClick(
    val commentBean: CommentBean,
    val position: Int,
    val isStick: Boolean,
    val isCommentOwner: Boolean,
    val isNoteOwner: Boolean
)

/**
 * The "more replies" bar was tapped: load [page] more replies of the comment [targetNoteId] after the reply
 * [noteId] (empty for the first ones).
 */
data class SubCommentLoadMoreClick(val noteId: String, val targetNoteId: String, val page: Int)

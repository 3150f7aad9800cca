/*
 * Feeds CommentRowBinder from a top-level comment item: its comment, the note author's id and its
 * highlight flag, keeping the default zero indent.
 */
package com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment

import app.notes.matrix.notedetail.r10.entities.CommentListItem
import com.lorvodex.entities.CommentBean

/** A top-level comment row of the comment list. */
class ParentCommentBinder : CommentRowBinder<CommentListItem>() {
    override fun comment(item: CommentListItem): CommentBean = item.comment

    override fun noteUserId(item: CommentListItem): String = item.noteUserId

    override fun highlighted(item: CommentListItem): Boolean = item.needHighLightBackGround
}

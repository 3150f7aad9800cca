package app.notes.matrix.notedetail.r10.entities

import com.lorvodex.entities.CommentBean

/** A top-level comment row of a comment list; [noteUserId] marks the note's author in it. */
data class CommentListItem(val comment: CommentBean, val noteUserId: String) : CommentHolder {
    override fun comment(): CommentBean = comment

    var needHighLightBackGround: Boolean = false
}

package app.notes.matrix.notedetail.r10.entities

import com.lorvodex.entities.CommentBean

/** A reply row under a comment; [isLast] for the last reply shown when all are loaded. */
data class SubCommentItem(val comment: CommentBean, val noteUserId: String, val isLast: Boolean = false) : CommentHolder {
    override fun comment(): CommentBean = comment

    var needHighLightBackGround: Boolean = false
}

package app.notes.matrix.notedetail.r10.entities

import com.lorvodex.entities.CommentBean

/** A comment list row that holds one comment. */
interface CommentHolder {
    fun comment(): CommentBean
}

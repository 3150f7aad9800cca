/*
 * Feeds CommentRowBinder from a reply item exactly as top-level rows are fed, differing only in
 * the left indent added on bind.
 */
package com.lorvodex.matrix.v2.notedetail.itembinder.subcomment

import android.view.View
import app.notes.matrix.notedetail.r10.entities.SubCommentItem
import com.lorvodex.entities.CommentBean
import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.CommentRowBinder

/** A reply row, indented under the comment it answers. */
class SubCommentBinder : CommentRowBinder<SubCommentItem>() {
    override fun comment(item: SubCommentItem): CommentBean = item.comment

    override fun noteUserId(item: SubCommentItem): String = item.noteUserId

    override fun highlighted(item: SubCommentItem): Boolean = item.needHighLightBackGround

    /**
     * 32 dp converted to px: at density 2.0 the inset is 64 px, and toInt truncates any fraction.
     */
    override fun indent(view: View): Int = (32 * view.resources.displayMetrics.density).toInt()
}

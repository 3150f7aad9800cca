/*
 * Scrolls the comment list through CardComponent with a density-scaled offset, then asks the
 * controller to open the comment input addressed to this comment's author.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.lorvodex.entities.CommentBean
import app.modules.matrix.comment.common.view.CardComponent

internal class ItemSpacingAction(
    private val view: RecyclerView,
    private val controller: VideoCommentListController,
    private val spacingType: Int,
    private val bean: CommentBean
) : Function0<Unit> {
    fun applySpacing() {
        // Unit 1 is dip: type 1 gets 5dp, a top-level comment 15dp, a reply 0; at density 3.0 that
        // is 15 or 45 pixels.
        val spacing = if (this.spacingType == 1) Resources.getSystem().let {
            TypedValue.applyDimension(1, 5f, it.displayMetrics)
        }.toInt() else if (this.bean.parentComment == null) Resources.getSystem().let {
            TypedValue.applyDimension(1, 15f, it.displayMetrics)
        }.toInt() else 0
        CardComponent.scrollToPositionWithOffset(this.view, this.spacingType, spacing)
        // Posting defers opening the input until the view's message queue runs it, after the
        // scroll call has returned.
        this.view.post(Runnable {
            this.controller.openCommentInput(this.bean.id, this.bean.user.nickname)
        })
    }

    override fun invoke() {
        this.applySpacing()
    }
}

/*
 * Reacts to a comment guide config by its strategy value: 1 shows the weak guide, 2 may show the
 * strong guide once, and 0 or any other value does nothing.
 */
package com.lorvodex.matrix.v2.videofeed.commentlist

import app.framework.BaseController
import app.comment.list.VideoCommentListPresenter
import app.modules.matrix.v2.guide.CommentGuideInfo

internal class StrategyHandler(private val outer: VideoCommentListController.GuideSubscriber) : Function1<CommentGuideInfo, Unit> {
    fun handleStrategy(guideInfo: CommentGuideInfo) {
        when (guideInfo.strategy) {
            0 -> {
            }
            1 -> this.outer.controller.showWeakGuide()
            // Strong guide: only shown once, when allowed and there is text to show
            2 -> if (!this.outer.controller.hasShownGuide() && this.outer.controller.canShowGuide() && this.outer.controller.commentCountCallback.length > 0 && !this.outer.controller.atUserList) {
                ((this.outer.baseController as BaseController).presenter as VideoCommentListPresenter).showStrongGuide(guideInfo.bubble.text)
                // Marking after showing makes hasShownGuide block later strong guides.
                this.outer.controller.markGuideShown()
            }
        }

    }

    override fun invoke(p1: CommentGuideInfo) {
        this.handleStrategy(p1)
    }
}

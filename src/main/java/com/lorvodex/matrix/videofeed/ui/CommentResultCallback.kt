/*
 * Handles the CommentBean passed back by the comment screen that OpenCommentAction opens, and
 * reads the activity, feed and position through that action. It takes the activity's scrolling
 * flag when that flag is free, hides the note and tracks the comment exposure. It then adds one to
 * the feed's comment count and rebinds only the comment part of the item.
 */
package com.lorvodex.matrix.videofeed.ui

import app.minezo.noteclick.VideoFeedPayload
import app.feed.track.CommentPageState
import app.feed.track.VideoFeedTrackUtils
import com.lorvodex.entities.CommentBean

class CommentResultCallback(
    private val action: OpenCommentAction
) : Function1<CommentBean, Unit> {
    override fun invoke(p1: CommentBean) {

        val activity = action.activity
        // scrollingFlag is true only when this call set activity.scrolling itself; while the guide
        // shows or scrolling is already set, the flag stays false and activity.scrolling is not
        // changed.
        val scrollingFlag = if (!activity.guideManager.isShowing && !activity.scrolling) {
            activity.scrolling = true
            true
        } else {
            false
        }
        activity.feedActionHandler?.hideNote(action.feed.id)
        VideoFeedTrackUtils.trackCommentExpose(
            action.position,
            activity.data.source,
            action.feed.trackId,
            action.feed,
            activity.data.sourceNoteId,
            scrollingFlag,
            CommentPageState(
                commentId = p1.id,
                isSubComment = (p1.targetComment != null),
                targetCommentId = p1.targetCommentId,
                rootCommentId = p1.parentCommentId
            )
        )
        // The count goes up before notifyItemChanged, so the COMMENT payload rebind that follows
        // sees it, for example 4 becoming 5.
        action.feed.commentsCount++
        activity.adapter.notifyItemChanged(action.position, VideoFeedPayload.COMMENT)
    }
}

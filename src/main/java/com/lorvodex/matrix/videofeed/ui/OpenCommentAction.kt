/*
 * Opens the comment screen for a feed item with its current comment count and a
 * CommentResultCallback built from this action, then tracks the note open.
 */
package com.lorvodex.matrix.videofeed.ui

import app.feed.track.VideoFeedTrackUtils
import com.lorvodex.matrix.minezo.NewNoteCommentActivity
import com.lorvodex.matrix.minezo.entities.NoteFeed

/**
 * activity, feed and position are read back by CommentResultCallback through this action.
 */
class OpenCommentAction(
    val activity: VideoFeedActivityV2,
    val feed: NoteFeed,
    val position: Int
) : Function0<Unit> {
    override fun invoke() {
        NewNoteCommentActivity.show(
            activity,
            feed.id,
            true,
            true,
            feed.commentsCount,
            callback = CommentResultCallback(this)
        )
        VideoFeedTrackUtils.trackNoteOpen(
            position,
            activity.data.source,
            feed.trackId,
            feed,
            activity.data.sourceNoteId
        )
    }
}

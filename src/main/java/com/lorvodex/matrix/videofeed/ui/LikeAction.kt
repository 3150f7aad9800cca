/*
 * Likes a feed item once. If the item is not yet liked, it asks the action handler to toggle the
 * like and marks the feed liked locally. It then rebinds the like part of the item, tracks the
 * like and posts a like event keyed by the activity's event key.
 */
package com.lorvodex.matrix.videofeed.ui

import app.note.LikeEvent as FeedEvent
import app.minezo.noteclick.VideoFeedPayload
import app.feed.track.VideoFeedTrackUtils.companion as VideoFeedTrackUtils
import app.event.bus.EventBus
import com.lorvodex.matrix.minezo.entities.NoteFeed

class LikeAction(
    private val feed: NoteFeed,
    private val activity: VideoFeedActivityV2,
    private val position: Int,
    private val isDoubleTap: Boolean
) : Function0<Unit> {
    override fun invoke() {
        // An item that is already liked is left untouched, so this action never unlikes and a
        // second tap does nothing.
        if (!feed.liked) {
            activity.feedActionHandler?.toggleLike(
                feed.id,
                position,
                isDoubleTap,
                activity.checkLayoutReady()
            )
            // The local state changes even when feedActionHandler is null and without reading any
            // result from toggleLike; for example, likedCount 10 becomes 11 and the LIKE payload
            // rebind shows it.
            feed.liked = true
            feed.likedCount += 1
            activity.adapter.notifyItemChanged(position, VideoFeedPayload.LIKE)
            VideoFeedTrackUtils.trackBoolFlagsShow(
                true,
                feed,
                feed.trackId,
                position,
                activity.data.source,
                activity.data.sourceNoteId,
                isDoubleTap,
                activity.checkGuideActive()
            )
            EventBus.postEvent(FeedEvent(activity.data.eventKey))
        }
    }
}

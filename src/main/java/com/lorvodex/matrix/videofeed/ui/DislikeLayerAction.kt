/*
 * Tracks the note source, then builds a dislike layer for targetFeed, stores it on the activity
 * and shows it; the Unit argument is ignored.
 */
package com.lorvodex.matrix.videofeed.ui

import app.core.matrix.feature.dislike.args.DislikeArgs
import app.core.matrix.feature.dislike.args.FeedbackArgs
import app.core.matrix.note.convert.mapper.NoteFeedConverter
import app.feed.track.VideoFeedTrackUtils.companion as VideoFeedTrackUtils
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.dislike.DislikeLayer

class DislikeLayerAction(
    private val dislikeList: List<String>,
    private val noteFeed: NoteFeed,
    private val activity: VideoFeedActivityV2,
    private val targetFeed: NoteFeed,
    private val position: Int
) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The tracking call takes the activity's currentPosition, which need not equal the
        // position given to this action and passed to DislikeArgs below.
        VideoFeedTrackUtils.trackNoteSource(
            noteFeed.trackId,
            activity.data.pageId,
            activity.currentPosition,
            targetFeed.id,
            activity.data.sourceNoteId
        )
        // Unlike DislikeDialogAction, both argument objects name targetFeed by its id, and only
        // the trackId comes from noteFeed; no user is passed.
        activity.dislikeLayer = DislikeLayer(
            activity, dislikeList,
            FeedbackArgs(
                targetFeed.id,
                noteFeed.trackId,
                "video_feed",
                activity.data.sourceNoteId,
                "video_feed"
            ),
            activity.pageEventSubject,
            DislikeArgs(
                NoteFeedConverter.convert(targetFeed, noteFeed.trackId),
                position,
                activity.data.source,
                true
            )
        )

        // The layer is stored first and then shown through the nullable property, so the activity
        // keeps the layer that is on screen.
        activity.dislikeLayer?.show()
    }
}

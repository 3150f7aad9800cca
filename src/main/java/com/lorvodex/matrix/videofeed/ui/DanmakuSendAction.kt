/*
 * Opens the danmaku editor for one feed item at a given playback progress and config, and tracks
 * the entry as soon as the editor is requested. Two callbacks go to the editor. A send only
 * records a send event. A reply pushes a ContentEvent payload to the item at position, records a
 * reply event and then invokes the activity with that position.
 */
package com.lorvodex.matrix.videofeed.ui

import app.core.matrix.feature.danmaku.entities.DanmakuConfig
import app.core.matrix.feature.danmaku.ui.track.DanmakuTracker
import app.minezo.noteclick.VideoEvent
import com.lorvodex.matrix.minezo.entities.NoteFeed
import com.lorvodex.matrix.v2.danmaku.ui.NewDanmakuActivity

class DanmakuSendAction(
    private val feed: NoteFeed,
    private val activity: VideoFeedActivityV2,
    private val progress: Long,
    private val config: DanmakuConfig,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        // Each callback reads activity.videoFeedRepo[feed.id] when it runs, not when the editor
        // opens, so it tracks whatever the repository holds at that moment.
        NewDanmakuActivity.show(
            activity,
            feed.id,
            progress,
            config,
            danmakuSendCallback = {
                DanmakuTracker.trackSend(
                    "",
                    it,
                    position,
                    activity.videoFeedRepo[feed.id],
                    feed.id,
                    feed.user.id,
                    activity.data.source,
                    feed.trackId
                )
            },
            danmakuReplyCallback = {
                activity.adapter.notifyItemChanged(position, VideoEvent.ContentEvent(it))
                DanmakuTracker.trackReply(
                    "",
                    it,
                    position,
                    activity.videoFeedRepo[feed.id],
                    feed.id,
                    feed.user.id,
                    activity.data.source,
                    feed.trackId
                )
                activity.invoke(position)
            }
        )
        // The entry is tracked on every invocation, whether or not anything is sent or replied to
        // afterwards.
        DanmakuTracker.trackEntry(position, activity.videoFeedRepo[feed.id], feed, activity.data.source, feed.trackId)

    }
}

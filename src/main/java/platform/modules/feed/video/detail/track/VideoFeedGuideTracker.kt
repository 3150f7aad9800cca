package platform.modules.feed.video.detail.track

import app.tracker.event.EventTracker
import tracker.model.ActionType
import tracker.model.CapaTag

/** Impressions of the video feed's first-use guides, one event each, on the video feed page. */
object VideoFeedGuideTracker {

    @JvmStatic
    fun trackCollectGuideImpression() = trackImpression("collect_guide")

    @JvmStatic
    fun trackDoubleTapGuideImpression() = trackImpression("double_tap_guide")

    private fun trackImpression(guide: String) {
        EventTracker()
            .configureData { it.setPage(CapaTag.video_feed) }
            .configureEvent { it.setAction(ActionType.impression).setTargetName(guide) }
            .track()
    }
}

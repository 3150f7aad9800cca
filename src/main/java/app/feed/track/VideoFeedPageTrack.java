/*
 * Sets a page builder's page to video_feed and sets no page id, unlike the video feed page tracks
 * that carry an id.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedPageTrack extends Lambda<Unit> implements Function1<TrackPageBuilder, Unit> {
    /**
     * Stateless, so one shared instance serves each call.
     */
    public static final VideoFeedPageTrack INSTANCE = new VideoFeedPageTrack();

    public VideoFeedPageTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        return Unit.INSTANCE;
    }
}

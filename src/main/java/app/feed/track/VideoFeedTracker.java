/*
 * Sets only the video_feed page on a TrackPageBuilder, leaving the instance id untouched, through
 * a stateless shared instance.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedTracker extends Lambda implements Function1 {
    /**
     * No fields, so one instance can be shared.
     */
    public static final VideoFeedTracker INSTANCE = new VideoFeedTracker();

    public VideoFeedTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // No instance id is set, so the builder keeps any id it already held.
        trackPageBuilder.setPage(CapaTag.video_feed);
    }
}

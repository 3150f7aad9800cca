/*
 * Sets the video_feed page on a TrackPageBuilder and uses a string captured at construction as the
 * instance id; the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedStringTracker extends Lambda implements Function1 {
    public final String value;

    public VideoFeedStringTracker(String str) {
        super(1);
        this.value = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        // The value is passed as is, with no null or empty check.
        trackPageBuilder.setInstanceId(this.value);
    }
}

/*
 * Fills a TrackPageBuilder with the video_feed page, using the captured string as the instance id;
 * the untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedNameTracker extends Lambda implements Function1 {
    public final String name;

    public VideoFeedNameTracker(String str) {
        super(1);
        this.name = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        // The stored name is what goes into the instance-id slot.
        trackPageBuilder.setInstanceId(this.name);
    }
}

/*
 * Tags a TrackPageBuilder with the video_feed page, using a captured string as the instance id;
 * the untyped invoke casts its argument and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedTagTracker extends Lambda implements Function1 {
    public final String tag;

    public VideoFeedTagTracker(String str) {
        super(1);
        this.tag = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.video_feed);
        // The stored tag fills the instance-id slot unchanged.
        trackPageBuilder.setInstanceId(this.tag);
    }
}

/*
 * Sets the video_feed page and a captured instance id on a TrackPageBuilder; the untyped invoke
 * casts its argument and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedInstanceIdTracker extends Lambda implements Function1 {
    public final String id;

    public VideoFeedInstanceIdTracker(String str) {
        super(1);
        this.id = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // The page is constant, and the id is passed unchecked, including null.
        trackPageBuilder.setPage(CapaTag.video_feed);
        trackPageBuilder.setInstanceId(this.id);
    }
}

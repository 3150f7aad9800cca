package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.proto.model.CapaTag;
import tracker.data.proto.model.TrackPageBuilder;

/**
 * Marks the page as video_feed and uses the tag given at construction as the instance id, with no
 * null or empty check.
 */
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
        trackPageBuilder.setPageInstance(CapaTag.video_feed);
        trackPageBuilder.setInstanceId(this.tag);
    }
}

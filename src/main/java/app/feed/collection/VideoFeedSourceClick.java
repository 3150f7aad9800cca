package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Tags a popup bar click with the video_feed page.
 */
public final class VideoFeedSourceClick
        extends Lambda
        implements Function1 {
    public static final VideoFeedSourceClick INSTANCE = new VideoFeedSourceClick();

    public VideoFeedSourceClick() {
        super(1);
    }

    /**
     * Untyped entry point. A builder that is not a TrackPageBuilder throws ClassCastException.
     */
    public Object invoke(Object builder) {
        invoke((TrackPageBuilder) builder);
        return Unit.a;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        $receiver.setPage(CapaTag.video_feed);
    }
}

package app.feed.collection;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Tags the unfold event with the video_feed page.
 */
public final class VideoFeedSourceUnfold
        extends Lambda
        implements Function1 {
    public static final VideoFeedSourceUnfold INSTANCE = new VideoFeedSourceUnfold();

    public VideoFeedSourceUnfold() {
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

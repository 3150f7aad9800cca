package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Marks the page as video_feed with the source given at construction.
 */
public final class VideoFeedPageAction extends Lambda implements Function1 {
    public final String source;

    public VideoFeedPageAction(String source) {
        super(1);
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPage(CapaTag.video_feed);
        // The source is passed through as given; a null source is not replaced with a default.
        $receiver.setSource(VideoFeedPageAction.this.source);
    }
}

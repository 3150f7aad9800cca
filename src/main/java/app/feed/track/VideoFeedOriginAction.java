package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Works like VideoFeedPageAction, with the page fixed to video_feed and the source taken from
 * origin.
 */
public final class VideoFeedOriginAction extends Lambda implements Function1 {
    public final String origin;

    public VideoFeedOriginAction(String origin) {
        super(1);
        this.origin = origin;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPage(CapaTag.video_feed);
        // The origin is passed as given; null is not defaulted.
        $receiver.setSource(VideoFeedOriginAction.this.origin);
    }
}

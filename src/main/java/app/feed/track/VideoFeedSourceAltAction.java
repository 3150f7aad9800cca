package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Same fields as VideoFeedPageAction: the page is fixed to video_feed and the source comes from
 * the constructor.
 */
public final class VideoFeedSourceAltAction extends Lambda implements Function1 {
    public final String source;

    public VideoFeedSourceAltAction(String source) {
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
        // A null source is passed through unchanged.
        $receiver.setSource(VideoFeedSourceAltAction.this.source);
    }
}

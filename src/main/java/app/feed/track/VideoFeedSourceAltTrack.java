package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Gives the same output as VideoFeedSourceTrack: the video feed tag, then the source.
 */
public final class VideoFeedSourceAltTrack extends Lambda implements Function1 {
    public final String source;

    public VideoFeedSourceAltTrack(String source) {
        super(1);
        this.source = source;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a TrackPageBuilder throws ClassCastException here.
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setPage(CapaTag.video_feed);
        $receiver.setPageId(this.source);
    }
}

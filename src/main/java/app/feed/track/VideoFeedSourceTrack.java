package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Tags a page as the video feed and attaches the given source.
 */
public final class VideoFeedSourceTrack extends Lambda implements Function1 {
    public final String source;

    public VideoFeedSourceTrack(String source) {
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
        // The source is passed as is. A null is not replaced here, unlike in VideoSpeedTrack.
        $receiver.setPageId(this.source);
    }
}

package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the video feed tag and the source, the same as VideoFeedSourceTrack.
 */
public final class VideoFeedOnlyTrack extends Lambda implements Function1 {
    public final String source;

    public VideoFeedOnlyTrack(String source) {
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
        // A null source is forwarded, not replaced as in VideoSpeedTrack.
        $receiver.setPageId(this.source);
    }
}

/*
 * Stateless callback that only tags a page builder as the video feed. Nothing is captured, so one
 * shared INSTANCE suffices.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedTrack extends Lambda implements Function1 {
    public static final VideoFeedTrack INSTANCE = new VideoFeedTrack();

    public VideoFeedTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only the tag is set, and any source the builder already holds stays as it is.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setTag(CapaTag.video_feed);
    }
}

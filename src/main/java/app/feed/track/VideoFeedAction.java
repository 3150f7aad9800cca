/*
 * Stateless Function1 that sets a TrackPageBuilder's page to video_feed and writes nothing else.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedAction extends Lambda implements Function1 {
    /**
     * Single instance reused by every caller, since there is no state to vary.
     */
    public static final VideoFeedAction INSTANCE = new VideoFeedAction();

    public VideoFeedAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // VideoFeedTextAction sets this same page and also writes a text.
        trackPageBuilder.setPage(CapaTag.video_feed);
    }
}

/*
 * A stateless Function1 that sets only the page of a TrackPageBuilder to video_feed, leaving the
 * page id untouched.
 */
package app.feed.track;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoFeedClickBuilder extends Lambda implements Function1 {
    /**
     * One shared instance, since every call writes the same constant.
     */
    public static final VideoFeedClickBuilder INSTANCE = new VideoFeedClickBuilder();

    public VideoFeedClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast to TrackPageBuilder throws ClassCastException for any other argument type.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // Rejects a null builder before the page is set.
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.video_feed);
    }
}

/*
 * Sets a tracking page to the video feed page and gives it the captured name.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedNameAction extends Lambda implements Function1 {
    public final String name;

    public VideoFeedNameAction(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackPageBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.video_feed);
        // The page is fixed to video_feed. Only the name varies between instances, and it is
        // forwarded without a null check.
        trackPageBuilder.setPageName(this.name);
    }
}

/*
 * A Function1 that sets a TrackPageBuilder's page to video_feed and its page id to a captured
 * string.
 */
package app.feed.track;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoFeedTrackBuilder extends Lambda implements Function1 {
    /**
     * Forwarded to setPageId as given, even when null.
     */
    public final String id;

    public VideoFeedTrackBuilder(String str) {
        super(1);
        this.id = str;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to TrackPageBuilder, so another argument type throws ClassCastException; otherwise
        // Unit is returned.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // The page comes first, then the id.
        trackPageBuilder.setPage(CapaTag.video_feed);
        trackPageBuilder.setPageId(this.id);
    }
}

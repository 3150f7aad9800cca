/*
 * Tags a page builder as the video feed and sets its source to a captured string.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedSourceTrack2 extends Lambda implements Function1 {
    public final String val$source;

    public VideoFeedSourceTrack2(String str) {
        super(1);
        this.val$source = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The tag is fixed while the source varies per instance; the source string is passed through
     * without a null or empty check.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setTag(CapaTag.video_feed);
        trackPageBuilder.setSource(this.val$source);
    }
}

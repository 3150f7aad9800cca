/*
 * Tags a page builder as the video feed and writes a captured string as the page source.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class VideoFeedTextTrack extends Lambda implements Function1 {
    public final String val$text;

    public VideoFeedTextTrack(String str) {
        super(1);
        this.val$text = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The captured field is named text, but it ends up as the page source rather than in any text
     * field.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setTag(CapaTag.video_feed);
        trackPageBuilder.setSource(this.val$text);
    }
}

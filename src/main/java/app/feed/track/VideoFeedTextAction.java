/*
 * Sets a TrackPageBuilder's page to video_feed and its text to a captured string.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class VideoFeedTextAction extends Lambda implements Function1 {
    public final String $text;

    public VideoFeedTextAction(String str) {
        super(1);
        this.$text = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // Page is written first, then text; the text goes in without a null check, so a null
        // capture is passed straight through.
        trackPageBuilder.setPage(CapaTag.video_feed);
        trackPageBuilder.setText(this.$text);
    }
}

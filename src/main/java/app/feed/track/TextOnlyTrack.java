/*
 * Sets a captured text on a track event builder and nothing else.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.TrackEventBuilder;

public final class TextOnlyTrack extends Lambda implements Function1 {
    public final String val$text;

    public TextOnlyTrack(String str) {
        super(1);
        this.val$text = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // The text is passed through unchanged, with no null or empty check here, unlike the
        // callbacks that skip a missing text.
        trackEventBuilder.setText(this.val$text);
    }
}

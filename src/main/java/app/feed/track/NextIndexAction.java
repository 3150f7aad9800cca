/*
 * Function1 holding an int that it writes, plus one, into a TrackEventBuilder's index.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class NextIndexAction extends Lambda implements Function1 {
    /**
     * Raw captured value; the one-step shift happens only inside invoke.
     */
    public final int $index;

    public NextIndexAction(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // For a captured 7 the builder receives 8.
        trackEventBuilder.setIndex(this.$index + 1);
    }
}

/*
 * Function1 that records a captured int, shifted up by one, as the index of a TrackEventBuilder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexPlusOneAltAction extends Lambda implements Function1 {
    public final int $index;

    public IndexPlusOneAltAction(int i) {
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
        // The offset is applied at each call, not at construction, so $index keeps the raw value;
        // for example 2 is written as 3.
        trackEventBuilder.setIndex(this.$index + 1);
    }
}

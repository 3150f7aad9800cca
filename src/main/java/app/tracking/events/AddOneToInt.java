/*
 * Kotlin function value that writes a captured int, plus one, into a TrackEventBuilder's index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class AddOneToInt extends Lambda implements Function1 {
    public final int $idx;

    public AddOneToInt(int i) {
        super(1);
        this.$idx = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Shifts the value to one-based: 0 becomes 1 and 4 becomes 5, while Integer.MAX_VALUE
        // would wrap to Integer.MIN_VALUE.
        trackEventBuilder.setIndex(this.$idx + 1);
    }
}

/*
 * Stores a long and writes it as the int value of a TrackPageBuilder when invoked.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;

public final class LongToIntAction extends Lambda implements Function1 {
    public final long $value;

    public LongToIntAction(long j) {
        super(1);
        this.$value = j;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        // The cast keeps only the low 32 bits: 42L is written as 42, and 4294967338L (2^32 + 42)
        // also becomes 42.
        trackPageBuilder.setValue((int) this.$value);
    }
}

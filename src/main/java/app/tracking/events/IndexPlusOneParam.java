/*
 * Applied to a TrackEventBuilder, sets the position to the captured zero-based index converted to
 * one-based form.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class IndexPlusOneParam extends Lambda implements Function1 {
    public final int $index;

    public IndexPlusOneParam(int i2) {
        super(1);
        this.$index = i2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // For example, index 0 becomes position 1 and index 9 becomes 10; no source index is
        // subtracted here.
        builder.setPosition(this.$index + 1);
    }
}

/*
 * Applied to a TrackEventBuilder, sets the position to the captured index exactly as given, with
 * no one-based shift and no offset.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class IndexParam extends Lambda implements Function1 {
    public final int $index;

    public IndexParam(int i2) {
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
        // No adjustment is applied, so an index of 0 is written as position 0.
        builder.setPosition(this.$index);
    }
}

/*
 * Applied to a TrackEventBuilder, sets the position to the captured index made one-based and then
 * shifted back by NoteTracker's shared source index, which is read each time the function runs
 * rather than at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class IndexOffsetParam extends Lambda implements Function1 {
    public final int $index;

    public IndexOffsetParam(int i2) {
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
        // For example, index 4 with a source index of 2 gives (4 + 1) - 2 = 3.
        builder.setPosition((this.$index + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}

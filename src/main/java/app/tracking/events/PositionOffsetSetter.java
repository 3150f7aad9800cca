/*
 * Sets a TrackEventBuilder's position to the captured index plus one, shifted down by the source
 * index that NoteTracker returns at the moment invoke runs.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PositionOffsetSetter extends Lambda implements Function1 {
    public final int index;

    public PositionOffsetSetter(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // For index 9 and source index 4 the position is 9 + 1 - 4 = 6.
        builder.setPosition(index + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}

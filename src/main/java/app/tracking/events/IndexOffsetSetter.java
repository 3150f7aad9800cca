/*
 * Writes a position into a TrackEventBuilder from a captured index, shifted by the source index
 * NoteTracker reports when invoke runs rather than at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffsetSetter extends Lambda implements Function1 {
    public final int index;

    public IndexOffsetSetter(int index) {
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
        // Example: index 2 with getSourceIndex returning 1 gives 2 + 1 - 1 = 2.
        builder.setPosition(index + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}

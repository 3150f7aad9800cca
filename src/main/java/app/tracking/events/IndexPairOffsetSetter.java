/*
 * Sets two positions on a TrackEventBuilder from two captured indices: the position is first plus
 * one, while the relative position also subtracts NoteTracker's source index at invoke time.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexPairOffsetSetter extends Lambda implements Function1 {
    public final int first;
    public final int second;

    public IndexPairOffsetSetter(int first, int second) {
        super(1);
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPosition(first + 1);
        // For first 0, second 5 and source index 2: position 1, relative position 5 + 1 - 2 = 4.
        builder.setRelativePosition(second + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}

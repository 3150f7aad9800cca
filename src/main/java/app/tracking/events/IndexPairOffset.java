/*
 * Function object that writes two positions into a TrackEventBuilder: a one-based index from
 * $atIndex and a relative position from $offset adjusted by NoteTracker's source index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexPairOffset extends Lambda implements Function1 {
    public final int $atIndex;
    public final int $offset;

    public IndexPairOffset(int i, int i2) {
        super(1);
        this.$atIndex = i;
        this.$offset = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setIndex(this.$atIndex + 1);
        // Example: atIndex 0, offset 5 and source index 3 give index 1 and relative position 5 + 1
        // - 3 = 3.
        receiver.setRelativePosition(this.$offset + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}

/*
 * Function object that sets a TrackEventBuilder index from a captured offset, adjusted by
 * NoteTracker's source index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffset extends Lambda implements Function1 {
    public final int $offset;

    public IndexOffset(int i) {
        super(1);
        this.$offset = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Example: offset 4 with a source index of 2 gives 4 + 1 - 2 = 3; the source index is read
        // on each call, not at construction.
        receiver.setIndex(this.$offset + 1 - NoteTracker.INSTANCE.getSourceIndex());
    }
}

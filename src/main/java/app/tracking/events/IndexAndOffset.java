/*
 * Same steps as IndexAndLastVisibleOffset, but driven by the first visible item's scroll offset: a
 * one-based index plus a position relative to NoteTracker's source index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexAndOffset extends Lambda implements Function1 {
    public final int $firstVisibleItemIndex;
    public final int $firstVisibleItemScrollOffset;

    public IndexAndOffset(int i, int i2) {
        super(1);
        this.$firstVisibleItemIndex = i;
        this.$firstVisibleItemScrollOffset = i2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setIndex(this.$firstVisibleItemIndex + 1);
        // Offset 0 with source index 0 gives 1, and offset 0 with source index 2 gives -1, so
        // negative positions can reach the builder.
        trackEventBuilder.setRelativePosition((this.$firstVisibleItemScrollOffset + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}

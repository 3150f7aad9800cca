/*
 * Function value that fills a TrackEventBuilder with a one-based index and a position relative to
 * NoteTracker's shared source index, which is read when invoke runs, not at construction.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexAndLastVisibleOffset extends Lambda implements Function1 {
    public final int $firstVisibleItemIndex;
    public final int $lastVisibleItemVisibleOffset;

    public IndexAndLastVisibleOffset(int i, int i2) {
        super(1);
        this.$firstVisibleItemIndex = i;
        this.$lastVisibleItemVisibleOffset = i2;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        trackEventBuilder.setIndex(this.$firstVisibleItemIndex + 1);
        // Relative position is offset plus one minus the source index: with offset 7 and
        // getSourceIndex() returning 3, 7 + 1 - 3 = 5.
        trackEventBuilder.setRelativePosition((this.$lastVisibleItemVisibleOffset + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}

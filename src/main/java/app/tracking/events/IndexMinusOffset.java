/*
 * Function value that sets a TrackEventBuilder's index to the captured first visible index, made
 * one-based and then shifted by NoteTracker's current source index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexMinusOffset extends Lambda implements Function1 {
    public final int $firstVisibleItemIndex;

    public IndexMinusOffset(int i) {
        super(1);
        this.$firstVisibleItemIndex = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Index 5 with source index 2 yields 5 + 1 - 2 = 4; the source index is read again on each
        // call.
        trackEventBuilder.setIndex((this.$firstVisibleItemIndex + 1) - NoteTracker.INSTANCE.getSourceIndex());
    }
}

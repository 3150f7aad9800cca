/*
 * Function value that writes a source-relative, one-based index and a captured name into a
 * TrackEventBuilder.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffsetAndName extends Lambda implements Function1 {
    public final int $firstVisibleItemIndex;
    public final String $opName;

    public IndexOffsetAndName(int i, String str) {
        super(1);
        this.$firstVisibleItemIndex = i;
        this.$opName = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Same arithmetic as IndexMinusOffset: index 0 with source index 0 gives 1.
        trackEventBuilder.setIndex((this.$firstVisibleItemIndex + 1) - NoteTracker.INSTANCE.getSourceIndex());
        // A null name is passed through unchecked; only the builder itself is null-checked.
        trackEventBuilder.setName(this.$opName);
    }
}

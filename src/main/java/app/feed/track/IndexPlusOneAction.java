/*
 * Writes a stored index plus one into a TrackEventBuilder's index field when invoked as a
 * Function1.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexPlusOneAction extends Lambda implements Function1 {
    public final int $index;

    public IndexPlusOneAction(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // One is added before writing, so a stored 0 is recorded as 1 and 4 as 5; the final field
        // itself is never changed.
        trackEventBuilder.setIndex(this.$index + 1);
    }
}

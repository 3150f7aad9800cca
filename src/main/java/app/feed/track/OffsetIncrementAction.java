/*
 * Sets a tracking event's index to the captured offset plus one, turning a zero-based offset into
 * one-based numbering.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class OffsetIncrementAction extends Lambda implements Function1 {
    public final int offset;

    public OffsetIncrementAction(int offset) {
        super(1);
        this.offset = offset;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // Offset 0 is reported as 1 and offset 9 as 10. A negative offset is shifted the same way,
        // so -1 becomes 0.
        trackEventBuilder.setIndex(this.offset + 1);
    }
}

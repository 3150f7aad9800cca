/*
 * Sets a tracking event's index to the captured zero-based position plus one.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PositionIncrementAction extends Lambda implements Function1 {
    public final int position;

    public PositionIncrementAction(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // For example, position 3 becomes index 4. The addition is plain int arithmetic, and no
        // bounds are checked.
        trackEventBuilder.setIndex(this.position + 1);
    }
}

/*
 * Sets a tracking event's index to the captured zero-based index plus one, so a reported list
 * starts at 1.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexIncrementAction extends Lambda implements Function1 {
    public final int index;

    public IndexIncrementAction(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackEventBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder trackEventBuilder) {
        Intrinsics.checkParameterIsNotNull(trackEventBuilder, "$receiver");
        // For example, index 0 becomes 1 and index 4 becomes 5. Integer.MAX_VALUE would wrap to
        // Integer.MIN_VALUE.
        trackEventBuilder.setIndex(this.index + 1);
    }
}

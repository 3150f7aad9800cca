/*
 * Function object that sets a TrackEventBuilder's index to the stored value as is. It behaves the
 * same as CardIndexBuilder.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexBuilder extends Lambda implements Function1 {
    /**
     * Copied straight into the index, with no plus-one shift.
     */
    public final int index;
    public IndexBuilder(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException if the argument is not a TrackEventBuilder.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setIndex(this.index);
    }
}

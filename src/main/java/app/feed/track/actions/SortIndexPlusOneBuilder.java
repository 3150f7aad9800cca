/*
 * Function object that keeps a sort position and sets a TrackEventBuilder's index to that position
 * plus one.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SortIndexPlusOneBuilder extends Lambda implements Function1 {
    public final int position;
    public SortIndexPlusOneBuilder(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException for any other argument type.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Position 0 becomes index 1 and 3 becomes 4. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        receiver.setIndex(this.position + 1);
    }
}

/*
 * Function object that keeps an item position and, when applied to a TrackEventBuilder, sets its
 * index to that position plus one.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class ItemPositionPlusOneBuilder extends Lambda implements Function1 {
    public final int position;
    public ItemPositionPlusOneBuilder(int position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object o) {
        // A wrong argument type fails here with ClassCastException.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Adds one, so position 0 gives index 1 and 2 gives 3. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        receiver.setIndex(this.position + 1);
    }
}

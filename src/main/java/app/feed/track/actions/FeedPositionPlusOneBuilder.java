/*
 * Function object that stores a feed position and writes position plus one as the index of a
 * TrackEventBuilder.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class FeedPositionPlusOneBuilder extends Lambda implements Function1 {
    public final int position;
    public FeedPositionPlusOneBuilder(int position) {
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
        // Position 0 becomes index 1 and 9 becomes 10. Integer.MAX_VALUE overflows to
        // Integer.MIN_VALUE.
        receiver.setIndex(this.position + 1);
    }
}

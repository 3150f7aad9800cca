/*
 * Kotlin one-argument function object that writes a fixed index into a TrackEventBuilder. The
 * generic invoke casts its argument and hands it to the typed invoke, which does the work.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class CardIndexBuilder extends Lambda implements Function1 {
    /**
     * Written unchanged, with no offset, unlike the plus-one builders.
     */
    public final int index;
    public CardIndexBuilder(int index) {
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

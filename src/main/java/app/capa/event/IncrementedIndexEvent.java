package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Passes a captured index to the event builder, shifted up by one.
 */
public final class IncrementedIndexEvent extends Lambda implements Function1 {
    public final int index;

    public IncrementedIndexEvent(int index) {
        super(1);
        this.index = index;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Index 0 becomes 1 and 4 becomes 5; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        builder.setIndex(this.index + 1);
    }
}

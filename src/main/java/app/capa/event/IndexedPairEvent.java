package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import p.z.c.w_2;

import tracker.model.TrackEventBuilder;

/**
 * Forwards two ref fields and a text to an event builder.
 */
public final class IndexedPairEvent extends Lambda implements Function1 {
    public final w_2 firstRef;
    public final w_2 secondRef;
    public final String text;

    public IndexedPairEvent(w_2 firstRef, w_2 secondRef, String text) {
        super(1);
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.text = text;
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackEventBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Both ref fields are read when invoked, not captured at construction; text goes in
        // unchecked.
        builder.setIndex(this.firstRef.a);
        builder.setRelativePosition(this.secondRef.a);
        builder.setText(this.text);
    }
}

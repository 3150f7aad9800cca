/*
 * Copies two counters and a text into a TrackEventBuilder, the first counter as the index and the
 * second as the relative position.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.TrackEventBuilder;

public final class IndexedPairEvent extends Lambda implements Function1 {
    /**
     * Both IntRef holders are shared with whoever created this object. Their element values are
     * read only when invoke runs, so any updates made after construction are what gets sent.
     */
    public final IntRef firstRef;
    public final IntRef secondRef;
    public final String text;

    public IndexedPairEvent(IntRef firstRef, IntRef secondRef, String text) {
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
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setIndex(this.firstRef.element);
        builder.setRelativePosition(this.secondRef.element);
        builder.setText(this.text);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SourceLabelSetter extends Lambda implements Function1 {
    /**
     * The label is captured once, so every application writes that same source.
     */
    public final String label;

    public SourceLabelSetter(String label) {
        super(1);
        this.label = label;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Any other argument type fails in the bridging invoke with ClassCastException.
        builder.setSource(label);
    }
}

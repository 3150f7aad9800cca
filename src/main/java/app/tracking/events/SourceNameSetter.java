package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * The name is captured once, so every application writes the same source.
 */
public final class SourceNameSetter extends Lambda implements Function1 {
    public final String name;

    public SourceNameSetter(String name) {
        super(1);
        this.name = name;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // Any other argument type fails in the bridging invoke with ClassCastException.
        builder.setSource(name);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * Applying this to a TrackEventBuilder writes the captured value into the event's source field.
 */
public final class TargetValueSetter extends Lambda implements Function1 {
    public final String value;

    public TargetValueSetter(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object o) {
        // Any other argument type fails here with ClassCastException.
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setSource(value);
    }
}

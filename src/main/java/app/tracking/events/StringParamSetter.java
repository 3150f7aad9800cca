package app.tracking.events;

import analytics.tracker.model.proto.TrackEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Writes one captured string into the event's value field; the string is fixed when the object is
 * built.
 */
public final class StringParamSetter extends Lambda implements Function1 {
    public final String $value;

    public StringParamSetter(String str) {
        super(1);
        this.$value = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEvent.Builder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEvent.Builder builder) {
        // A null builder is rejected here, before any field is written.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
    }
}

/*
 * Function object applied to a TrackEventBuilder: it copies the string captured by the constructor
 * into the builder's value field and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackEventBuilder;

public final class StringParamSetter extends Lambda implements Function1 {
    public final String $value;

    public StringParamSetter(String str) {
        super(1);
        this.$value = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder builder) {
        // Throws if the builder is null, before any field is written.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
    }
}

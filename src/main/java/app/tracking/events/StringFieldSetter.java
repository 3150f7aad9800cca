/*
 * Function object applied to a TargetBuilder: it copies the string captured by the constructor
 * into the builder's value field and returns Unit.
 */
package app.tracking.events;

import tracker.model.Target;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TargetBuilder;

public final class StringFieldSetter extends Lambda implements Function1 {
    public final String $value;

    public StringFieldSetter(String str) {
        super(1);
        this.$value = str;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder builder) {
        // Throws if the builder is null, before the value field is written.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setValue(this.$value);
    }
}

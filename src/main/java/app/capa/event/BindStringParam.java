package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

/**
 * Applies to a ParamBuilder and writes the string captured at construction as its value.
 */
public final class BindStringParam extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {

    public final String value;

    public BindStringParam(String value) {
        // Lambda takes the arity: one argument, the builder.
        super(1);
        this.value = value;
    }

    public final void applyTo(ParamBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setValue(this.value);
    }

    @Override
    public Unit invoke(ParamBuilder p1) {
        applyTo(p1);
        return Unit.INSTANCE;
    }
}

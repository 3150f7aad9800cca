package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

/**
 * Applies to a ParamBuilder and sets its value to the captured string on every invocation.
 */
public final class BindStringValue extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {

    public final String value;

    public BindStringValue(String value) {
        // The arity of 1 matches the single builder argument.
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

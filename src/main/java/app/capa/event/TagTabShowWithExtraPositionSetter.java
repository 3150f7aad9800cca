/*
 * Copies a shared int holder's value into an ExtraBuilder as its extra. The untyped invoke casts
 * its argument, hands it to apply, then returns Unit.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.ExtraBuilder;

/**
 * Keeps the w_2 holder and reads its a field only when invoked, not when constructed.
 */
public final class TagTabShowWithExtraPositionSetter extends Lambda implements Function1 {
    public final IntRef value;

    public TagTabShowWithExtraPositionSetter(IntRef valueRef) {
        super(1);
        this.value = valueRef;
    }

    public final void apply(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        extraBuilder.setExtra(this.value.element);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an ExtraBuilder throws ClassCastException here, so setExtra is
        // never reached.
        apply((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }
}

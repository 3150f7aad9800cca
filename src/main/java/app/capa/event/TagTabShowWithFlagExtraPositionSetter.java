/*
 * Copies the int held in a captured IntRef into an ExtraBuilder's extra.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.ExtraBuilder;

public final class TagTabShowWithFlagExtraPositionSetter extends Lambda implements Function1 {
    public final IntRef ref;

    public TagTabShowWithFlagExtraPositionSetter(IntRef objectRef) {
        super(1);
        this.ref = objectRef;
    }

    public final void apply(ExtraBuilder extraBuilder) {
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        // element is read when apply runs, so the value written is whatever the ref holds then. A
        // null ref would throw NullPointerException here.
        extraBuilder.setExtra(this.ref.element);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }
}

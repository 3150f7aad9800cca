package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.proto.ActionBuilder;

public final class ActionStringOnly extends Lambda<Unit> implements Function1<ActionBuilder, Unit> {
    public final String $type;

    public ActionStringOnly(String str) {
        super(1);
        this.$type = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ActionBuilder actionBuilder) {
        configure(actionBuilder);
        return Unit.INSTANCE;
    }

    /**
     * Called from the typed invoke. The null-check covers the receiver only, and $type goes
     * through unchanged.
     */
    public final void configure(ActionBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.a(this.$type);
    }
}

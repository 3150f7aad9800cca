package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.Action;

/**
 * This is a typed Function1, so invoke receives an Action.Builder directly, without a cast.
 */
public final class ActionNameSetter extends Lambda<Unit> implements Function1<Action.Builder, Unit> {
    public final String name;

    public ActionNameSetter(String name) {
        super(1);
        this.name = name;
    }

    public final void apply(Action.Builder actionBuilder) {
        Intrinsics.b(actionBuilder, "$receiver");
        actionBuilder.name(name);
    }

    @Override
    public Unit invoke(Action.Builder actionBuilder) {
        // The builder is changed in place, and Unit is returned only to satisfy Function1.
        apply(actionBuilder);
        return Unit.INSTANCE;
    }
}

/*
 * Copies one captured name into a NetworkInfo.Builder when used as a one-argument function. invoke
 * forwards to apply, which rejects a null builder before calling setName, and then returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.NetworkInfo;

/**
 * This is a typed Function1, so invoke receives a NetworkInfo.Builder directly, without a cast.
 */
public final class ActionNameSetter extends Lambda<Unit> implements Function1<NetworkInfo.Builder, Unit> {
    public final String name;

    public ActionNameSetter(String name) {
        // The 1 passed to Lambda is the arity reported for this one-argument function.
        super(1);
        this.name = name;
    }

    public final void apply(NetworkInfo.Builder actionBuilder) {
        Intrinsics.checkParameterIsNotNull(actionBuilder, "$receiver");
        actionBuilder.setName(name);
    }

    @Override
    public Unit invoke(NetworkInfo.Builder actionBuilder) {
        apply(actionBuilder);
        return Unit.INSTANCE;
    }
}

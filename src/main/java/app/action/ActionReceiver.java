/*
 * One-argument Kotlin-style lambda that writes its stored action type onto a TrackTargetBuilder.
 * ActionDispatcher creates a new one for each sendAction call and passes it to configureEvent.
 */
package app.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class ActionReceiver extends Lambda implements Function1 {
    public final ActionType action;

    public ActionReceiver(ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    /**
     * Generic Function1 entry point: casts the argument to TrackTargetBuilder, so an argument of
     * any other type throws ClassCastException, and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(this.action);
    }
}

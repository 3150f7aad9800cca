/*
 * Stateless Kotlin one-argument lambda that sets a TrackTargetBuilder's action to cancel_search.
 * Since it holds no state, the shared INSTANCE can serve every call.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class CancelSearchEvent extends Lambda implements Function1 {
    public static final CancelSearchEvent INSTANCE = new CancelSearchEvent();

    /**
     * This is the Function1 entry point. It casts the argument, so anything other than a
     * TrackTargetBuilder throws ClassCastException, and it always returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public CancelSearchEvent() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.cancel_search);
    }
}

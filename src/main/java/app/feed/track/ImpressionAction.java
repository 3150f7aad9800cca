/*
 * Stateless Function1 that marks a TrackTargetBuilder's action as impression and touches nothing
 * else on it.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class ImpressionAction extends Lambda implements Function1 {
    /**
     * Single shared instance; the class keeps no state, so one object serves all callers.
     */
    public static final ImpressionAction INSTANCE = new ImpressionAction();

    public ImpressionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item and entrance types stay whatever the builder already held.
        trackTargetBuilder.setAction(ActionType.impression);
    }
}

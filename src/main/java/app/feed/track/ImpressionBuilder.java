/*
 * Marks a tracking target as an impression and sets nothing else. Callers share the single
 * INSTANCE because it holds no state.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class ImpressionBuilder extends Lambda implements Function1 {
    public static final ImpressionBuilder INSTANCE = new ImpressionBuilder();

    public ImpressionBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Only the action is set, so the item type and the other target fields stay whatever the
        // builder already holds.
        trackTargetBuilder.setAction(ActionType.impression);
    }
}

/*
 * The event-target block for url share events. It sets only the action and leaves the item type
 * unset, unlike the board and user builders. The generic invoke casts its argument, so any
 * argument that is not a TrackTargetBuilder throws ClassCastException.
 */
package app.share.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class UrlShareBuilder extends Lambda implements Function1 {
    public final ActionType action;

    public UrlShareBuilder(ActionType actionType) {
        super(1);
        this.action = actionType;
    }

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

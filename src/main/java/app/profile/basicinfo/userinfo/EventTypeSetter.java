/*
 * Sets only the action on a tracking target builder, using the ActionType captured at
 * construction. RecommendUserTracker.sendTrack registers it after UserTargetSetter, which sets
 * target type and entrance but no action, so together they fill all three.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class EventTypeSetter extends Lambda implements Function1 {
    public final ActionType $actionType;

    public EventTypeSetter(ActionType actionType) {
        super(1);
        this.$actionType = actionType;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setAction(this.$actionType);
    }
}

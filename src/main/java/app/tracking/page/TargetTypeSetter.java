/*
 * Sets a TrackTargetBuilder's item type and action from the caller's values, for
 * trackTargetAction. The route from that call goes separately to RouteSetter through
 * configureDeviceInfo.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetTypeSetter extends Lambda implements Function1 {

    public final ItemType targetType;
    public final ActionType action;

    /**
     * The item type is the second argument and the action the third, matching the (pageId,
     * itemType, actionType, route) order of trackTargetAction.
     */
    public TargetTypeSetter(String str, ItemType itemType, ActionType actionType, String str2) {
        super(1);
        this.targetType = itemType;
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // trackTargetAction null-checked both values before this setter was built.
        trackTargetBuilder.setItemType(this.targetType);
        trackTargetBuilder.setAction(this.action);
    }
}

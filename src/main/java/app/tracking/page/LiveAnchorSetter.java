/*
 * Sets a TrackTargetBuilder for a live anchor: item type live_anchor and the caller's action.
 * trackLiveAnchorAction passes it to configureEvent after the room id and user id setters.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveAnchorSetter extends Lambda implements Function1 {

    public final ActionType action;

    /**
     * The action is the fourth argument, since trackLiveAnchorAction passes (pageId, liveRoomId,
     * liveUserId, actionType).
     */
    public LiveAnchorSetter(String str, String str2, String str3, ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.live_anchor);
        trackTargetBuilder.setAction(this.action);
    }
}

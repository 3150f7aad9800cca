/*
 * Writes a live room id into an ExtraBuilder. trackLiveAnchorAction passes it to configureTiming
 * right after MultiAccountSetter, which fills the same builder type.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ExtraBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomIdSetter extends Lambda implements Function1 {

    public final String roomId;

    /**
     * The room id is the second argument, matching the (pageId, liveRoomId, liveUserId,
     * actionType) order used by trackLiveAnchorAction.
     */
    public RoomIdSetter(String str, String str2, String str3, ActionType actionType) {
        super(1);
        this.roomId = str2;
    }

    @Override
    public Object invoke(Object o) {
        invoke((ExtraBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ExtraBuilder liveTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(liveTargetBuilder, "$receiver");
        liveTargetBuilder.setRoomId(this.roomId);
    }
}

/*
 * Writes a live user id into a TargetBuilder. trackLiveAnchorAction passes it to configureJs,
 * between the room id setter and the live anchor setter.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserIdSetter extends Lambda implements Function1 {

    public final String userId;

    /**
     * The user id is the third argument, following the (pageId, liveRoomId, liveUserId,
     * actionType) order of trackLiveAnchorAction.
     */
    public UserIdSetter(String str, String str2, String str3, ActionType actionType) {
        super(1);
        this.userId = str3;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder targetBuilder) {
        Intrinsics.checkParameterIsNotNull(targetBuilder, "$receiver");
        targetBuilder.setUserId(this.userId);
    }
}

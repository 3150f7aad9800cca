/*
 * Copies the user id and room id of a captured UserLiveState into an ExtraBuilder when invoked.
 */
package app.feed.track;

import com.lorvodex.entities.UserLiveState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class UserLiveStateAction extends Lambda implements Function1 {
    /**
     * Kept as the whole object; only its user and room ids are used.
     */
    public final UserLiveState $state;

    public UserLiveStateAction(UserLiveState userLiveState) {
        super(1);
        this.$state = userLiveState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ExtraBuilder liveTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(liveTargetBuilder, "$receiver");
        // Both ids are read from the stored state object during the call rather than copied in the
        // constructor.
        liveTargetBuilder.setUserId(this.$state.getUserId());
        liveTargetBuilder.setRoomId(this.$state.getRoomId());
    }
}

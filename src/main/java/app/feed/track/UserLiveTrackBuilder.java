/*
 * A Function1 that copies the user id and room id of a captured UserLiveState onto an
 * ExtraBuilder.
 */
package app.feed.track;

import com.lorvodex.entities.UserLiveState;

import tracker.model.ExtraBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserLiveTrackBuilder extends Lambda implements Function1 {
    /**
     * Must be non-null when invoke runs, since both getters are called on it.
     */
    public final UserLiveState state;

    public UserLiveTrackBuilder(UserLiveState userLiveState) {
        super(1);
        this.state = userLiveState;
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to ExtraBuilder, so other argument types throw ClassCastException; on success it
        // returns Unit.
        invoke((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(ExtraBuilder extraBuilder) {
        // A null receiver is rejected before either id is copied.
        Intrinsics.checkParameterIsNotNull(extraBuilder, "$receiver");
        extraBuilder.setUserId(this.state.getUserId());
        extraBuilder.setRoomId(this.state.getRoomId());
    }
}

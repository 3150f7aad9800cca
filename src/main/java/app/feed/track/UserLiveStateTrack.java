/*
 * Sets the track type on an ExtraBuilder from a user live state captured at construction, using
 * LiveStateUtils.getTrackType; the typed invoke calls configure and returns Unit.
 */
package app.feed.track;

import com.lorvodex.entities.UserLiveState;

import app.feed.live.LiveStateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ExtraBuilder;

public final class UserLiveStateTrack extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {
    public final UserLiveState state;

    public UserLiveStateTrack(UserLiveState state) {
        super(1);
        this.state = state;
    }

    public final void configure(ExtraBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The track type is looked up on each invocation, not once at construction.
        $receiver.setTrackType(LiveStateUtils.getTrackType(this.state));
    }

    @Override
    public Unit invoke(ExtraBuilder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}

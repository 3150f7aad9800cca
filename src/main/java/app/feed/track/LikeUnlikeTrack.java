/*
 * Chooses a like or unlike action for a tracking target from two flags captured at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class LikeUnlikeTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    public final boolean $collected;
    public final boolean $liked;

    /**
     * The first argument is liked and the second is collected.
     */
    public LikeUnlikeTrack(boolean z, boolean z2) {
        super(1);
        this.$liked = z;
        this.$collected = z2;
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        // Either flag true gives like; only both false gives unlike, so (true,false), (false,true)
        // and (true,true) all yield like.
        trackTargetBuilder.setAction((this.$liked || this.$collected) ? ActionType.like : ActionType.unlike);
        return Unit.INSTANCE;
    }
}

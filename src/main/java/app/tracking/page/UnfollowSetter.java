/*
 * Sets a TrackTargetBuilder with action unfollow and item type tag. trackUnfollow applies the
 * shared INSTANCE to a request that otherwise holds only the page tag and id.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnfollowSetter extends Lambda implements Function1 {

    /**
     * The class holds no state, so one instance serves every call.
     */
    public static final UnfollowSetter INSTANCE = new UnfollowSetter();

    public UnfollowSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Mirrors FollowSetter; only the action value differs.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.unfollow);
        trackTargetBuilder.setItemType(ItemType.tag);
    }
}

/*
 * Sets a TrackTargetBuilder for following a tag: action follow and item type tag. trackFollow
 * passes the shared INSTANCE to configureEvent.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowSetter extends Lambda implements Function1 {

    public static final FollowSetter INSTANCE = new FollowSetter();

    public FollowSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Mirrors UnfollowSetter, which sets the same item type with action unfollow. The cast in
     * invoke(Object) needs a TrackTargetBuilder argument.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.follow);
        trackTargetBuilder.setItemType(ItemType.tag);
    }
}

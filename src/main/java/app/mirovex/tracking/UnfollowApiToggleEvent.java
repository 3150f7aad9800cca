package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * When unfollow is true the action is unfollow_api, otherwise follow_api. The target type is user
 * and the entrance is my_loyal_fans in both cases.
 */
public final class UnfollowApiToggleEvent extends Lambda implements Function1 {
    public final boolean unfollow;

    public UnfollowApiToggleEvent(boolean unfollow) {
        super(1);

        this.unfollow = unfollow;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.user);

        trackTargetBuilder.setAction(this.unfollow ? ActionType.unfollow_api : ActionType.follow_api);

        trackTargetBuilder.setEntranceType(EntranceType.my_loyal_fans);
    }
}

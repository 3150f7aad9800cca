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
 * When unshow is true the action is ActionType.unshow, otherwise ActionType.show. The target type
 * is user and the entrance is my_loyal_fans in both cases.
 */
public final class FollowShowToggleEvent extends Lambda implements Function1 {
    public final boolean unshow;

    public FollowShowToggleEvent(boolean unshow) {
        super(1);

        this.unshow = unshow;
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.user);

        trackTargetBuilder.setAction(this.unshow ? ActionType.unshow : ActionType.show);

        trackTargetBuilder.setEntranceType(EntranceType.my_loyal_fans);
    }
}

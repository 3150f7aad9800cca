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
 * Sets target type user, action impression and entrance my_loyal_fans. FollowImpressionEvent sets
 * the identical three values, so only the page tells the two lists apart.
 */
public final class FansImpressionEvent extends Lambda implements Function1 {
    public static final FansImpressionEvent INSTANCE = new FansImpressionEvent();

    public FansImpressionEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackTargetBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.user);

        trackTargetBuilder.setAction(ActionType.impression);

        trackTargetBuilder.setEntranceType(EntranceType.my_loyal_fans);
    }
}

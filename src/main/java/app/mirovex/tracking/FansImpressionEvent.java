package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import analytics.tracker.data.model.ActionType;
import analytics.tracker.data.model.EntranceType;
import analytics.tracker.data.model.ItemType;
import analytics.tracker.data.model.TrackTargetBuilder;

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
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");

        trackTargetBuilder.setTargetType(ItemType.user);

        trackTargetBuilder.setAction(ActionType.impression);

        trackTargetBuilder.setEntrance(EntranceType.my_loyal_fans);
    }
}

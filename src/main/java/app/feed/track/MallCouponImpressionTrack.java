package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.EntranceType;
import tracker.data.model.event.ItemType;
import tracker.data.model.event.TrackTarget;

public final class MallCouponImpressionTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final MallCouponImpressionTrack INSTANCE = new MallCouponImpressionTrack();

    public MallCouponImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.mall_coupon_target);
        trackTargetBuilder.setActionType(ActionType.impression);
        // Item, action and entrance are all constants, so one shared instance serves every
        // impression. The entrance is note_binded_coupon.
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_coupon);
        return Unit.INSTANCE;
    }
}

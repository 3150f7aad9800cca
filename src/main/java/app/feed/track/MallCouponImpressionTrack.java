/*
 * Marks a tracking target as a mall coupon impression, setting item type mall_coupon_target,
 * action impression and entrance type note_binded_coupon.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class MallCouponImpressionTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Shared instance with no fields of its own; each invoke writes the same three values.
     */
    public static final MallCouponImpressionTrack INSTANCE = new MallCouponImpressionTrack();

    public MallCouponImpressionTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setItemType(ItemType.mall_coupon_target);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_coupon);
        return Unit.INSTANCE;
    }
}

package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state and is shared through INSTANCE.
 */
public final class MallCouponAction extends Lambda implements Function1 {
    public static final MallCouponAction INSTANCE = new MallCouponAction();

    public MallCouponAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Fixed record: mall_coupon_target item, go_to_receive action, note_binded_coupon entrance.
     * Nothing varies per call.
     */
    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.mall_coupon_target);
        $receiver.setAction(ActionType.go_to_receive);
        $receiver.setEntranceType(EntranceType.note_binded_coupon);
    }
}

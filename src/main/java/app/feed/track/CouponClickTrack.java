/*
 * Sets a click action, the my-coupon item type and the coupon-popup entrance type on a tracking
 * target builder; INSTANCE carries no state and is reused.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class CouponClickTrack extends Lambda implements Function1 {
    public static final CouponClickTrack INSTANCE = new CouponClickTrack();

    public CouponClickTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a TrackTargetBuilder fails this cast with ClassCastException;
        // on success the caller always gets Unit back.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.click);
        $receiver.setItemType(ItemType.my_coupon_target);
        $receiver.setEntranceType(EntranceType.coupon_receive_success_popup);
    }
}

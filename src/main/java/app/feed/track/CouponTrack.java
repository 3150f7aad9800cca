/*
 * Stateless callback describing a coupon receive success on a target: action, target type, and a
 * source type tied to a note-bound coupon. It captures nothing, so a single shared INSTANCE is
 * enough.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class CouponTrack extends Lambda implements Function1 {
    public static final CouponTrack INSTANCE = new CouponTrack();

    public CouponTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Writes fixed enum values only, so every call produces the same three fields.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.go_to_receive_success);
        trackTargetBuilder.setTargetType(ItemType.mall_coupon_target);
        trackTargetBuilder.setSourceType(EntranceType.note_binded_coupon);
    }
}

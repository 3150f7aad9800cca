package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Click target for the coupon code detail page, entered from a coupon bound to a note. It is
 * stateless, with one shared INSTANCE.
 */
public final class CouponDetailTrack extends Lambda implements Function1 {
    public static final CouponDetailTrack INSTANCE = new CouponDetailTrack();

    public CouponDetailTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // An argument of any other type throws ClassCastException here.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.coupon_code_detail_page_target);
        $receiver.setAction(ActionType.click);
        $receiver.setEntranceType(EntranceType.note_binded_coupon);
    }
}

/*
 * Fills a tracking target builder for a coupon group impression, setting action impression, item
 * type DEFAULT_3 and entrance type note_binded_coupon_group; the untyped invoke casts its argument
 * and delegates to the typed overload.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class CouponTracker extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final CouponTracker INSTANCE = new CouponTracker();

    public CouponTracker() {
        // Arity 1 matches the one-argument Function1 contract.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setItemType(ItemType.DEFAULT_3);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_coupon_group);
    }
}

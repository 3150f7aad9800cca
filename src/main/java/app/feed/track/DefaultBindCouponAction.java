/*
 * Stateless Function1 that tags a TrackTargetBuilder with a fixed item type, a modal_show action
 * and the note_binded_coupon_group entrance type.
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

public final class DefaultBindCouponAction extends Lambda implements Function1 {
    /**
     * The class holds no fields, so this one instance can be reused for every call.
     */
    public static final DefaultBindCouponAction INSTANCE = new DefaultBindCouponAction();

    public DefaultBindCouponAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The erased Function1 entry point casts its argument, so anything other than a
        // TrackTargetBuilder fails here with ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.DEFAULT_3);
        trackTargetBuilder.setAction(ActionType.modal_show);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_coupon_group);
    }
}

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
 * Holds no state, so the single INSTANCE serves every call.
 */
public final class MallVendorAction extends Lambda implements Function1 {
    public static final MallVendorAction INSTANCE = new MallVendorAction();

    public MallVendorAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Fixed impression record: item type mall_vendor, action impression, entrance
     * note_binded_vendor_group, with no per-call input.
     */
    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.mall_vendor);
        $receiver.setAction(ActionType.impression);
        $receiver.setEntranceType(EntranceType.note_binded_vendor_group);
    }
}

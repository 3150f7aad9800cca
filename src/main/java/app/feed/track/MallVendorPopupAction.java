/*
 * Stateless Function1 that sets item type mall_vendor, action popup_show and entrance type
 * note_binded_vendor on a TrackTargetBuilder.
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

public final class MallVendorPopupAction extends Lambda implements Function1 {
    /**
     * Reusable singleton, as no per-call data is stored.
     */
    public static final MallVendorPopupAction INSTANCE = new MallVendorPopupAction();

    public MallVendorPopupAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.mall_vendor);
        // This action value is the only difference from MallVendorImpressionAction; item and
        // entrance types match it.
        trackTargetBuilder.setAction(ActionType.popup_show);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_vendor);
    }
}

/*
 * Stateless Function1 that tags a TrackTargetBuilder as an impression of a mall_vendor item
 * reached through the note_binded_vendor entrance type.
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

public final class MallVendorImpressionAction extends Lambda implements Function1 {
    /**
     * Shared instance; having no fields, it can serve any number of callers.
     */
    public static final MallVendorImpressionAction INSTANCE = new MallVendorImpressionAction();

    public MallVendorImpressionAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the erased argument to TrackTargetBuilder, then returns Unit so the call fits
        // Function1.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.mall_vendor);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_vendor);
    }
}

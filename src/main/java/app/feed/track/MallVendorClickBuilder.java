/*
 * Marks a tracking target as a click on a mall vendor, entered from the vendor group bound to a
 * note. The shared INSTANCE carries no state and sets the same three fields on each call.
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

public final class MallVendorClickBuilder extends Lambda implements Function1 {
    public static final MallVendorClickBuilder INSTANCE = new MallVendorClickBuilder();

    public MallVendorClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.mall_vendor);
        trackTargetBuilder.setAction(ActionType.click);
        // Unlike the activity page click, this target records an entrance type instead of a click
        // tag.
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_vendor_group);
    }
}

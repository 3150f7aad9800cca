/*
 * Describes a popup display for a successful coupon receipt, setting action popup_show, item type
 * DEFAULT_3 and entrance type coupon_receive_success_popup on a tracking target builder; the
 * shared stateless instance's untyped invoke casts and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class PopupShowTracker extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves all calls.
     */
    public static final PopupShowTracker INSTANCE = new PopupShowTracker();

    public PopupShowTracker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a TrackTargetBuilder throws ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setAction(ActionType.popup_show);
        trackTargetBuilder.setItemType(ItemType.DEFAULT_3);
        trackTargetBuilder.setEntranceType(EntranceType.coupon_receive_success_popup);
    }
}

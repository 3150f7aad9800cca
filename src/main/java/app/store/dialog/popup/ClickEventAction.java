package app.store.dialog.popup;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared target lambda for click events. Item type and entrance match the hide and impression
 * variants; only the action is click.
 */
final class ClickEventAction extends Lambda implements Function1 {
    public static final ClickEventAction INSTANCE = new ClickEventAction();

    ClickEventAction() {
        super(1);
    }

    public Object invoke(Object value) {
        this.invoke((TrackTargetBuilder)value);
        return Unit.a;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setItemType(ItemType.mall_banner);
        $receiver.setAction(ActionType.click);
        $receiver.setEntranceType(EntranceType.target_in_mall_home_popup);
    }
}

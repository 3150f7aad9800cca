/*
 * Fills a tracking target builder with a fixed item type, a popup-show action and the bound-goods
 * entrance type, and serves as a one-argument Kotlin function. The shared INSTANCE holds no state,
 * so one object serves every call. The generic invoke casts its argument and passes it to the
 * typed invoke.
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

public final class BindedGoodsImpressionTrack extends Lambda implements Function1 {
    public static final BindedGoodsImpressionTrack INSTANCE = new BindedGoodsImpressionTrack();

    public BindedGoodsImpressionTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        // A null builder is rejected with an exception before any field is written.
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.mall_goods_list_label);
        $receiver.setAction(ActionType.popup_show);
        $receiver.setEntranceType(EntranceType.note_binded_goods);
    }
}

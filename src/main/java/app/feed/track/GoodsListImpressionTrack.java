/*
 * Sets the goods-list label item type, an impression action and the bound-goods entrance type on a
 * tracking target builder. It matches BindedGoodsImpressionTrack in every field except the action.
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

public final class GoodsListImpressionTrack extends Lambda implements Function1 {
    /**
     * There is one shared instance, and since the class has no fields, each call writes the same
     * three values.
     */
    public static final GoodsListImpressionTrack INSTANCE = new GoodsListImpressionTrack();

    public GoodsListImpressionTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.mall_goods_list_label);
        $receiver.setAction(ActionType.impression);
        $receiver.setEntranceType(EntranceType.note_binded_goods);
    }
}

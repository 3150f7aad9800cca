/*
 * A stateless Function1 that marks a TrackTargetBuilder with item type mini_program_goods, action
 * impression and entrance type note_binded_goods.
 */
package app.feed.track;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoodsImpressionBuilder extends Lambda implements Function1 {
    /**
     * One shared instance suffices because every call writes the same three constants.
     */
    public static final GoodsImpressionBuilder INSTANCE = new GoodsImpressionBuilder();

    public GoodsImpressionBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to TrackTargetBuilder, so any other argument type throws ClassCastException before
        // the typed overload runs.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // Rejects a null receiver; the three setters then run in a fixed order.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.mini_program_goods);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_binded_goods);
    }
}

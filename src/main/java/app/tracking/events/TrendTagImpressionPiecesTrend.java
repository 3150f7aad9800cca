/*
 * Stateless function value that tags a TrackTargetBuilder as a click on a trend tag from the
 * pieces-trend recommendation entrance.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class TrendTagImpressionPiecesTrend extends Lambda implements Function1 {
    /**
     * Shared instance holding no state.
     */
    public static final TrendTagImpressionPiecesTrend INSTANCE = new TrendTagImpressionPiecesTrend();

    public TrendTagImpressionPiecesTrend() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.trend_tag);
        // The action here is click, while TrendTagImpressionTrend sets impression with the same
        // item and entrance types.
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}

/*
 * Stateless function value that marks a TrackTargetBuilder as an impression of a trend tag from
 * the pieces-trend recommendation entrance.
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

public final class TrendTagImpressionTrend extends Lambda implements Function1 {
    /**
     * Shared instance; the class has no fields.
     */
    public static final TrendTagImpressionTrend INSTANCE = new TrendTagImpressionTrend();

    public TrendTagImpressionTrend() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // A null builder throws here, before any of the three constants is written.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.trend_tag);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}

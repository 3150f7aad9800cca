/*
 * Stateless function object that tags a TrackTargetBuilder as an impression of a trend_tag item
 * with the note_in_single_trend_rec entrance type.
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

public final class TrendTagImpressionSingleTrendRec extends Lambda implements Function1 {
    /**
     * Shared singleton; with no captured fields, one instance is enough for every event.
     */
    public static final TrendTagImpressionSingleTrendRec INSTANCE = new TrendTagImpressionSingleTrendRec();

    public TrendTagImpressionSingleTrendRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        // Throws on a null builder before item type, action or entrance type is touched.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.trend_tag);
        receiver.setAction(ActionType.impression);
        receiver.setEntranceType(EntranceType.note_in_single_trend_rec);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.proto.ActionType;
import tracker.data.model.proto.EntranceType;
import tracker.data.model.proto.ItemType;
import tracker.data.model.proto.TrackTargetBuilder;

public final class TrendTagImpressionSingleTrendRec extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance.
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
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Three fixed values: item type, action type, then entrance type. The first two share the
        // name a and differ only by argument type.
        receiver.a(ItemType.trend_tag);
        receiver.a(ActionType.impression);
        receiver.b(EntranceType.note_in_single_trend_rec);
    }
}

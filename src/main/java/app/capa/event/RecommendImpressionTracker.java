package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state: a tag impression at the search_result_recommend entrance. The shared INSTANCE is
 * reused because nothing is captured.
 */
public final class RecommendImpressionTracker extends Lambda implements Function1 {

    public static final RecommendImpressionTracker INSTANCE = new RecommendImpressionTracker();

    public RecommendImpressionTracker() {
        super(1);
    }

    /**
     * Bridge for raw calls. It casts to TrackTargetBuilder and always returns Unit.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.tag);
        receiver$0.setAction(ActionType.impression);
        receiver$0.setEntranceType(EntranceType.search_result_recommend);
    }
}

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
 * Holds no state: a tag added to a note from preferred_recommendations. Nothing is captured, so
 * INSTANCE is shared.
 */
public final class PreferredRecommendTracker extends Lambda implements Function1 {

    public static final PreferredRecommendTracker INSTANCE = new PreferredRecommendTracker();

    public PreferredRecommendTracker() {
        super(1);
    }

    /**
     * Raw entry point. It throws ClassCastException unless given a TrackTargetBuilder.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setItemType(ItemType.tag);
        receiver$0.setAction(ActionType.add_to_note);
        receiver$0.setEntranceType(EntranceType.preferred_recommendations);
    }
}

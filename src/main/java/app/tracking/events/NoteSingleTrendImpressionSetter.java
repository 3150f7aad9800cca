package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteSingleTrendImpressionSetter extends Lambda implements Function1 {
    /**
     * This setter carries no state, so a single shared instance is reused for every event.
     */
    public static final NoteSingleTrendImpressionSetter INSTANCE = new NoteSingleTrendImpressionSetter();

    public NoteSingleTrendImpressionSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The three values are fixed: a note item, an impression action, and the single-trend
        // recommendation entrance. None of them depend on caller input.
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_trend_rec);
    }
}

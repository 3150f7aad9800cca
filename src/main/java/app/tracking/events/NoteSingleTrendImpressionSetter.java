package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.ActionType;
import app.tracking.data.model.EntranceType;
import app.tracking.data.model.ItemType;
import app.tracking.data.model.TrackTarget;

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
        invoke((TrackTarget.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTarget.Builder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The three values are fixed: a note item, an impression action, and the single-trend
        // recommendation entrance. None of them depend on caller input.
        trackTargetBuilder.item(ItemType.note);
        trackTargetBuilder.action(ActionType.impression);
        trackTargetBuilder.entrance(EntranceType.note_in_single_trend_rec);
    }
}

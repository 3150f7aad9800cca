package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NotePiecesSingleTrendDetailSetter extends Lambda implements Function1 {
    /**
     * This setter holds no state, so one shared instance serves every caller.
     */
    public static final NotePiecesSingleTrendDetailSetter INSTANCE = new NotePiecesSingleTrendDetailSetter();

    public NotePiecesSingleTrendDetailSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a trend note detail item, a click action, and the single-trend
        // recommendation entrance. Caller input never alters them.
        trackTargetBuilder.setItemType(ItemType.trend_note_detail_feed_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_trend_rec);
    }
}

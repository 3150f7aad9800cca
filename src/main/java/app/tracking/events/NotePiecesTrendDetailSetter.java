package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NotePiecesTrendDetailSetter extends Lambda implements Function1 {
    /**
     * This setter is stateless, so the single shared instance can be reused for every event.
     */
    public static final NotePiecesTrendDetailSetter INSTANCE = new NotePiecesTrendDetailSetter();

    public NotePiecesTrendDetailSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a trend note detail item, a click action, and the pieces-trend
        // recommendation entrance. The caller cannot vary them.
        trackTargetBuilder.setItemType(ItemType.trend_note_detail_feed_target);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.ActionType;
import app.tracking.data.model.EntranceType;
import app.tracking.data.model.ItemType;
import app.tracking.data.model.TrackTarget;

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
        invoke((TrackTarget.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTarget.Builder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The values are fixed: a trend note detail item, a click action, and the pieces-trend
        // recommendation entrance. The caller cannot vary them.
        trackTargetBuilder.item(ItemType.trend_note_detail_feed_target);
        trackTargetBuilder.action(ActionType.click);
        trackTargetBuilder.entrance(EntranceType.note_in_pieces_trend_rec);
    }
}

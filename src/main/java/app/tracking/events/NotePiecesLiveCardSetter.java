package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NotePiecesLiveCardSetter extends Lambda implements Function1 {
    /**
     * This setter has no state, so a single shared instance serves all callers.
     */
    public static final NotePiecesLiveCardSetter INSTANCE = new NotePiecesLiveCardSetter();

    public NotePiecesLiveCardSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a live_card item, a click action, and the pieces-trend
        // recommendation entrance. None of them come from the caller.
        trackTargetBuilder.setItemType(ItemType.live_card);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_trend_rec);
    }
}

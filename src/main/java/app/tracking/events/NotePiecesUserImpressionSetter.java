package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * This setter holds no state, so one shared instance is reused everywhere.
 */
public final class NotePiecesUserImpressionSetter extends Lambda implements Function1 {
    public static final NotePiecesUserImpressionSetter INSTANCE = new NotePiecesUserImpressionSetter();

    public NotePiecesUserImpressionSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a user item, a click action, and the pieces-user recommendation
        // entrance. Caller input never changes them.
        trackTargetBuilder.setItemType(ItemType.user);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

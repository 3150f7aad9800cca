package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.ActionType;
import app.tracking.data.model.EntranceType;
import app.tracking.data.model.ItemType;
import app.tracking.data.model.TrackTarget;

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
        invoke((TrackTarget.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTarget.Builder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The values are fixed: a user item, a click action, and the pieces-user recommendation
        // entrance. Caller input never changes them.
        trackTargetBuilder.item(ItemType.user);
        trackTargetBuilder.action(ActionType.click);
        trackTargetBuilder.entrance(EntranceType.note_in_pieces_user_rec);
    }
}

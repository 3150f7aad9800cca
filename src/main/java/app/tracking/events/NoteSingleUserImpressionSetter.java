package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.ActionType;
import app.tracking.data.model.EntranceType;
import app.tracking.data.model.ItemType;
import app.tracking.data.model.TrackTarget;

public final class NoteSingleUserImpressionSetter extends Lambda implements Function1 {
    /**
     * This setter carries no state, so one shared instance serves all callers.
     */
    public static final NoteSingleUserImpressionSetter INSTANCE = new NoteSingleUserImpressionSetter();

    public NoteSingleUserImpressionSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTarget.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTarget.Builder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // The values are fixed: a user item, an impression action, and the single-user
        // recommendation entrance. No caller input changes them.
        trackTargetBuilder.item(ItemType.user);
        trackTargetBuilder.action(ActionType.impression);
        trackTargetBuilder.entrance(EntranceType.note_in_single_user_rec);
    }
}

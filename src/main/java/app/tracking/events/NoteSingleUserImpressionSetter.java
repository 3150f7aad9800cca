package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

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
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        // The values are fixed: a user item, an impression action, and the single-user
        // recommendation entrance. No caller input changes them.
        trackTargetBuilder.setItemType(ItemType.user);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}

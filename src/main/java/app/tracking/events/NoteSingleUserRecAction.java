package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Event section for a click on a note shown in single-user recommendations. The item type is note
 * and the action is click.
 */
public final class NoteSingleUserRecAction extends Lambda implements Function1 {
    public static final NoteSingleUserRecAction INSTANCE = new NoteSingleUserRecAction();

    public NoteSingleUserRecAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.click);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}

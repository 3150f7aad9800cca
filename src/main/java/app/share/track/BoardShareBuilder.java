package app.share.track;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Event target for board shares: item type board, plus the action fixed at construction.
 */
public final class BoardShareBuilder extends Lambda implements Function1 {
    public final ActionType action;

    public BoardShareBuilder(ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a TrackTargetBuilder, or the cast throws ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.board);
        trackTargetBuilder.setAction(this.action);
    }
}

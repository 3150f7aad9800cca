package app.share.track;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Event target for URL shares. It sets only the action and leaves item type unset, unlike the user
 * and board builders.
 */
public final class UrlShareBuilder extends Lambda implements Function1 {
    public final ActionType action;

    public UrlShareBuilder(ActionType actionType) {
        super(1);
        this.action = actionType;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(this.action);
    }
}

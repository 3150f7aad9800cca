package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Sets only the back_to_previous action. Unlike the other target events, item type and entrance
 * are not set here.
 */
public final class BackToPreviousTag extends Lambda implements Function1 {
    public static final BackToPreviousTag INSTANCE = new BackToPreviousTag();

    public BackToPreviousTag() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.b(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.back_to_previous);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. A non-TrackTargetBuilder argument throws ClassCastException, and
        // the result is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }
}

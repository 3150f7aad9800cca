package app.share.track;

import org.jetbrains.annotations.NotNull;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

/**
 * Target step for cover shares. It sets the note target type and the action passed at
 * construction. Each CoverShareTracker event creates a new instance.
 */
public final class CoverTrackAction extends Lambda implements Function1 {

    public final ActionType action;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.a;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setTargetType(ItemType.note);
        builder.setAction(this.action);
    }

    public CoverTrackAction(ActionType action) {
        super(1);
        this.action = action;
    }
}

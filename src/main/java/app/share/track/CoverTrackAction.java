/*
 * Callback that fills a track target builder with the note target type and the action fixed at
 * construction. CoverShareTracker creates a new one for every event, so each instance carries one
 * action.
 */
package app.share.track;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class CoverTrackAction extends Lambda implements Function1 {

    public final ActionType action;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTargetType(ItemType.note);
        builder.setAction(this.action);
    }

    public CoverTrackAction(ActionType action) {
        // Arity one, for the single target builder argument.
        super(1);
        this.action = action;
    }
}

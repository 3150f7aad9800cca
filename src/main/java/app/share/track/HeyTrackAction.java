/*
 * Callback that sets a track target builder's target type to hey and its action to the one fixed
 * at construction. HeyShareTracker creates one per tracked event, so each instance carries one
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

public final class HeyTrackAction extends Lambda implements Function1 {

    public final ActionType action;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTargetType(ItemType.hey);
        builder.setAction(this.action);
    }

    public HeyTrackAction(ActionType action) {
        // Arity one, for the single target builder argument.
        super(1);
        this.action = action;
    }
}

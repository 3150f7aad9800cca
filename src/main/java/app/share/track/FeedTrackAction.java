/*
 * Callback that sets a track target builder's action to the one given at construction and its
 * target type to note image. FeedShareTracker creates one per built tracker, so each instance is
 * tied to a single event's action.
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

public final class FeedTrackAction extends Lambda implements Function1 {

    public final ActionType action;

    public Object invoke(Object arg) {
        this.invoke((TrackTargetBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setAction(this.action);
        builder.setTargetType(ItemType.note_image);
    }

    public FeedTrackAction(ActionType action) {
        // Arity one, for the single target builder argument.
        super(1);
        this.action = action;
    }
}

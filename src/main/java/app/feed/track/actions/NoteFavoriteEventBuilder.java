/*
 * Function object that marks a TrackTargetBuilder as a note target and picks the fav or unfav
 * action from a flag given at construction.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteFavoriteEventBuilder extends Lambda implements Function1 {
    /**
     * Fixed per instance, so favouriting and unfavouriting need separate instances.
     */
    public final boolean fav;
    public NoteFavoriteEventBuilder(boolean fav) {
        super(1);
        this.fav = fav;
    }

    @Override
    public Object invoke(Object o) {
        // Throws ClassCastException unless given a TrackTargetBuilder.
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setTargetType(ItemType.note);
        // true sets ActionType.fav and false sets ActionType.unfav. No click tag is set.
        receiver.setAction(this.fav ? ActionType.fav : ActionType.unfav);
    }
}

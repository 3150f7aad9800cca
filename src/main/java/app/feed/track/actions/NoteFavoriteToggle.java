/*
 * Event block that marks a note as the target and picks the favorite action from one boolean.
 * NoteTracker's like and collect toggles each create one per call from their z2 argument.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;
import tracker.model.ItemType;

public final class NoteFavoriteToggle extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    public final boolean favorite;

    public NoteFavoriteToggle(boolean favorite) {
        super(1);
        this.favorite = favorite;
    }

    @Override
    public Unit invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setTargetType(ItemType.note);
        ActionType action;
        // true gives fav_api and false gives unfav_api; no other action can come out of this
        // block.
        if (favorite) {
            action = ActionType.fav_api;
        } else {
            action = ActionType.unfav_api;
        }
        builder.setAction(action);
        return Unit.INSTANCE;
    }
}

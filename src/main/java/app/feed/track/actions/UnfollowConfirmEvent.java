/*
 * Shared event block with no fields that targets the note author rather than the note and sets the
 * unfollow_confirm action; trackNoteShare attaches it.
 */
package app.feed.track.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;
import tracker.model.ItemType;

public final class UnfollowConfirmEvent extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    public static final UnfollowConfirmEvent INSTANCE = new UnfollowConfirmEvent();

    public UnfollowConfirmEvent() {
        super(1);
    }

    @Override
    public Unit invoke(TrackTargetBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The target is note_author, unlike the note target set by ShareNoteEvent and
        // NoteFavoriteToggle.
        builder.setTargetType(ItemType.note_author);
        builder.setAction(ActionType.unfollow_confirm);
        return Unit.INSTANCE;
    }
}

/*
 * Stateless function value, shared through INSTANCE, that tags a TrackTargetBuilder as a note
 * impression from the pieces-user recommendation entrance.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class NoteImpressionPiecesUser extends Lambda implements Function1 {
    /**
     * Holds no fields, so one shared instance is enough.
     */
    public static final NoteImpressionPiecesUser INSTANCE = new NoteImpressionPiecesUser();

    public NoteImpressionPiecesUser() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // Throws when given null before any field is set, so a failed call leaves the builder
        // untouched.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

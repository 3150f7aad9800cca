/*
 * Stateless function value, shared through INSTANCE, that tags a TrackTargetBuilder as a note
 * impression. It differs from NoteImpressionPiecesUser only in using the single-user
 * recommendation entrance.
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

public final class NoteImpressionSingleUser extends Lambda implements Function1 {
    /**
     * Shared instance; the class has no state.
     */
    public static final NoteImpressionSingleUser INSTANCE = new NoteImpressionSingleUser();

    public NoteImpressionSingleUser() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        // The null check runs before any setter, so a null receiver throws without partial writes.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.note);
        trackTargetBuilder.setAction(ActionType.impression);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}

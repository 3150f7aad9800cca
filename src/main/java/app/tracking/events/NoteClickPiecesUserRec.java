/*
 * Stateless function object that tags a TrackTargetBuilder as a click on a note with the
 * note_in_pieces_user_rec entrance type.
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

public final class NoteClickPiecesUserRec extends Lambda implements Function1 {
    public static final NoteClickPiecesUserRec INSTANCE = new NoteClickPiecesUserRec();

    public NoteClickPiecesUserRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The typed overload holds the logic; the Object overload above only casts and delegates, so
     * both paths set the same three fields.
     */
    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.note);
        receiver.setAction(ActionType.click);
        receiver.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

/*
 * Stateless function object that tags a TrackTargetBuilder as an impression of a user item entered
 * through note_in_pieces_user_rec.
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

public final class UserImpressionPiecesUserRec extends Lambda implements Function1 {
    public static final UserImpressionPiecesUserRec INSTANCE = new UserImpressionPiecesUserRec();

    public UserImpressionPiecesUserRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Cast and delegate; the value handed back is always Unit.INSTANCE.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        // Shares its entrance type with NoteClickPiecesUserRec and UserUnfollowPiecesRec; only
        // item type or action sets them apart.
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.user);
        receiver.setAction(ActionType.impression);
        receiver.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

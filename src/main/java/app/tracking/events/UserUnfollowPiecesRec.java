/*
 * Stateless function object that tags a TrackTargetBuilder with the user item type, the
 * unfollow_api action and the note_in_pieces_user_rec entrance type.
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

public final class UserUnfollowPiecesRec extends Lambda implements Function1 {
    /**
     * One shared instance; there are no fields to capture.
     */
    public static final UserUnfollowPiecesRec INSTANCE = new UserUnfollowPiecesRec();

    public UserUnfollowPiecesRec() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setItemType(ItemType.user);
        // Differs from UserImpressionPiecesUserRec only in this action value; the item and
        // entrance types match.
        receiver.setAction(ActionType.unfollow_api);
        receiver.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

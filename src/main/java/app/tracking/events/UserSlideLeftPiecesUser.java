/*
 * Stateless function value that records a slide_to_left action on a user item from the pieces-user
 * recommendation entrance in a TrackTargetBuilder.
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

public final class UserSlideLeftPiecesUser extends Lambda implements Function1 {
    /**
     * Shared instance; nothing is captured.
     */
    public static final UserSlideLeftPiecesUser INSTANCE = new UserSlideLeftPiecesUser();

    public UserSlideLeftPiecesUser() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.user);
        // Shares its entrance constant with NoteImpressionPiecesUser but uses the user item type
        // and a slide action.
        trackTargetBuilder.setAction(ActionType.slide_to_left);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_pieces_user_rec);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracker.model.ActionType;
import app.tracker.model.EntranceType;
import app.tracker.model.ItemType;
import app.tracker.model.TrackTargetBuilder;

/**
 * Stateless filler for a slide_to_left action on a user item, under the pieces user-rec entrance
 * that NoteImpressionPiecesUser also uses.
 */
public final class UserSlideLeftPiecesUser extends Lambda implements Function1 {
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
        // A null builder throws before the three values are set.
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.a(ItemType.user);
        trackTargetBuilder.a(ActionType.slide_to_left);
        trackTargetBuilder.b(EntranceType.note_in_pieces_user_rec);
    }
}

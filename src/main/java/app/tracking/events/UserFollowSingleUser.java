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
 * Stateless filler for a follow_api action on a user item, under the same single user-rec entrance
 * as NoteImpressionSingleUser.
 */
public final class UserFollowSingleUser extends Lambda implements Function1 {
    public static final UserFollowSingleUser INSTANCE = new UserFollowSingleUser();

    public UserFollowSingleUser() {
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
        trackTargetBuilder.a(ActionType.follow_api);
        trackTargetBuilder.b(EntranceType.note_in_single_user_rec);
    }
}

/*
 * Stateless function value that tags a TrackTargetBuilder as a follow_api action on a user item
 * from the single-user recommendation entrance.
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

public final class UserFollowSingleUser extends Lambda implements Function1 {
    /**
     * Shared field-free instance.
     */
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
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item type is user, not note, although the entrance constant is the one
        // NoteImpressionSingleUser also uses.
        trackTargetBuilder.setItemType(ItemType.user);
        trackTargetBuilder.setAction(ActionType.follow_api);
        trackTargetBuilder.setEntranceType(EntranceType.note_in_single_user_rec);
    }
}

/*
 * Sets a track target for a like or unlike on a note from the user page board tab. Unlike
 * ClickEventBuilder, the action is not fixed but taken from the constructor.
 */
package app.profile.feed.exposure;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class LikeEventBuilder extends Lambda implements Function1 {
    public final ActionType actionType;

    public LikeEventBuilder(ActionType actionType) {
        super(1);
        this.actionType = actionType;
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.note);
        $receiver.setEntranceType(EntranceType.note_in_user_page_board_tab);
        // actionType comes from NoteTrackLauncher.trackNoteLike, which picks one of like, unlike,
        // like_api or unlike_api.
        $receiver.setAction(this.actionType);
    }
}

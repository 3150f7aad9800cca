/*
 * Sets a track target to fixed values for a note click: item type note, entrance from the user
 * page board tab, click action. With no state, one shared INSTANCE serves every call.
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

public final class ClickEventBuilder extends Lambda implements Function1 {
    public static final ClickEventBuilder INSTANCE = new ClickEventBuilder();

    public ClickEventBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        // Untyped Function1 entry: casts the receiver, so any other type throws
        // ClassCastException, and returns Unit.
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setItemType(ItemType.note);
        $receiver.setEntranceType(EntranceType.note_in_user_page_board_tab);
        $receiver.setAction(ActionType.click);
    }
}

/*
 * Marks a tracking target as a click on a user image, entered from a modal card. The single shared
 * INSTANCE holds no state and writes the same values on each call.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.EntranceType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

public final class UserImageClickBuilder extends Lambda implements Function1 {
    public static final UserImageClickBuilder INSTANCE = new UserImageClickBuilder();

    public UserImageClickBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((TrackTargetBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.user_image);
        trackTargetBuilder.setAction(ActionType.click);
        // This has the same shape as the mall vendor click: item type, click action and entrance
        // type, with no click tag set.
        trackTargetBuilder.setEntranceType(EntranceType.modal_card);
    }
}

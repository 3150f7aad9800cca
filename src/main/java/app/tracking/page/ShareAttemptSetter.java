/*
 * Sets a TrackTargetBuilder with item type tag and action share_attempt. trackShare applies the
 * shared INSTANCE and sets no other target fields.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.ItemType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareAttemptSetter extends Lambda implements Function1 {

    public static final ShareAttemptSetter INSTANCE = new ShareAttemptSetter();

    public ShareAttemptSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Uses the same tag item type as FollowSetter and UnfollowSetter, so on the target side these
     * events differ only by action.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setItemType(ItemType.tag);
        trackTargetBuilder.setAction(ActionType.share_attempt);
    }
}

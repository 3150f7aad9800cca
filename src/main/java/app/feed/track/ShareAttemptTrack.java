/*
 * Marks a tracking target builder with a share-attempt action and the click tag for sharing from
 * the feed note head.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.ClickTag;
import tracker.model.TrackTargetBuilder;

public final class ShareAttemptTrack extends Lambda implements Function1 {
    public static final ShareAttemptTrack INSTANCE = new ShareAttemptTrack();

    public ShareAttemptTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.share_attempt);
        // Only these two fields are written; the item type and entrance type are not touched.
        // INSTANCE carries no state between calls.
        $receiver.setClickTag(ClickTag.share_feed_note_head);
    }
}

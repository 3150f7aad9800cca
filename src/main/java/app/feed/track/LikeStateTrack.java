/*
 * Records either a like or an unlike action on a tracking target builder, chosen by the flag given
 * at construction.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class LikeStateTrack extends Lambda implements Function1 {
    public final boolean liked;

    public LikeStateTrack(boolean z) {
        super(1);
        this.liked = z;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // true maps to like_api and false maps to unlike_api; no other builder field is changed.
        $receiver.setAction(liked ? ActionType.like_api : ActionType.unlike_api);
    }
}

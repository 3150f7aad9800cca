/*
 * Writes the count from a captured TrackInfo into a target builder's name.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

public final class FeedItemGroupTrack extends Lambda implements Function1 {
    public final TrackInfo $info;

    public FeedItemGroupTrack(TrackInfo trackInfo) {
        super(1);
        // Only the reference is stored here. getCount runs each time invoke runs, not at
        // construction.
        this.$info = trackInfo;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.withName(this.$info.getCount());
    }
}

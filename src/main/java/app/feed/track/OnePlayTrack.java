/*
 * Sets a TrackEventBuilder's index to the constant 1.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class OnePlayTrack extends Lambda implements Function1 {
    public static final OnePlayTrack INSTANCE = new OnePlayTrack();

    public OnePlayTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The value is fixed, and SegmentIndexTrack produces the same result when given a segment
        // index of 0.
        $receiver.setIndex(1);
    }
}

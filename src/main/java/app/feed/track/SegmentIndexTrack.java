/*
 * Writes a one-based position into a TrackEventBuilder's index.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class SegmentIndexTrack extends Lambda implements Function1 {
    public final int index;

    public SegmentIndexTrack(int i) {
        super(1);
        this.index = i;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackEventBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Converts the zero-based index to one-based, so 0 becomes 1 and 4 becomes 5.
        // Integer.MAX_VALUE would wrap around to a negative value.
        $receiver.setIndex(index + 1);
    }
}

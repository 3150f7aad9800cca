/*
 * Converts a 0-based offset, fixed at construction, into a 1-based position on a tracking event
 * builder; the untyped invoke casts its argument to TrackEventBuilder first.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffsetSecondTracker extends Lambda implements Function1 {
    public final int offset;

    public IndexOffsetSecondTracker(int offset) {
        super(1);
        this.offset = offset;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Offset 2 becomes index 3; a negative offset such as -1 gives 0, as no range check is made.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        // The tracked position is 1-based.
        trackEventBuilder.setIndex(this.offset + 1);
    }
}

/*
 * Sets a 1-based position on a tracking event builder from an offset captured at construction; the
 * untyped invoke casts to TrackEventBuilder and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffsetTracker extends Lambda implements Function1 {
    public final int offset;

    public IndexOffsetTracker(int offset) {
        super(1);
        this.offset = offset;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Offset 9 yields index 10; Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        // The tracked position is 1-based.
        trackEventBuilder.setIndex(this.offset + 1);
    }
}

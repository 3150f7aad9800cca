/*
 * Writes a 1-based position into a tracking event builder from a 0-based offset captured at
 * construction; the untyped invoke casts to TrackEventBuilder and delegates.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IndexOffsetAltTracker extends Lambda implements Function1 {
    public final int offset;

    public IndexOffsetAltTracker(int offset) {
        super(1);
        this.offset = offset;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackEventBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * For example, offset 0 gives index 1 and offset 4 gives 5; Integer.MAX_VALUE would wrap to
     * Integer.MIN_VALUE.
     */
    public final void invoke(TrackEventBuilder trackEventBuilder) {
        // The tracked position is 1-based.
        trackEventBuilder.setIndex(this.offset + 1);
    }
}

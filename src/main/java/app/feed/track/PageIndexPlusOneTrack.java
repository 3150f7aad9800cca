/*
 * Writes a captured zero-based index onto an event builder as a one-based value.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PageIndexPlusOneTrack extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    public final int $index;

    public PageIndexPlusOneTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackEventBuilder trackEventBuilder) {
        // For example 0 becomes 1 and 9 becomes 10; Integer.MAX_VALUE would wrap to
        // Integer.MIN_VALUE.
        trackEventBuilder.setIndex(this.$index + 1);
        return Unit.INSTANCE;
    }
}

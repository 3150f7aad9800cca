/*
 * Writes a position captured at construction onto an event builder's index, shifted up by one.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class ClickIndexPlusOneTrack extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    /**
     * Zero-based position, fixed at construction; for example 0 is written as 1 and 4 as 5.
     */
    public final int $index;

    public ClickIndexPlusOneTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackEventBuilder trackEventBuilder) {
        // tracked index is one-based
        trackEventBuilder.setIndex(this.$index + 1);
        return Unit.INSTANCE;
    }
}

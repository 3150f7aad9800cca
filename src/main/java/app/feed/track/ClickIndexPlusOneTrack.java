package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.TrackEvent;

/**
 * Writes a zero-based position into the event as one-based, so index 0 is sent as 1 and index 4 as
 * 5.
 */
public final class ClickIndexPlusOneTrack extends Lambda<Unit> implements Function1<TrackEvent.Builder, Unit> {
    public final int $index;

    public ClickIndexPlusOneTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackEvent.Builder trackEventBuilder) {
        // tracked index is one-based
        trackEventBuilder.setIndex(this.$index + 1);
        return Unit.INSTANCE;
    }
}

package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.TrackEvent;

public final class PageIndexPlusOneTrack extends Lambda<Unit> implements Function1<TrackEvent.Builder, Unit> {
    public final int $index;

    public PageIndexPlusOneTrack(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public final Unit invoke(TrackEvent.Builder trackEventBuilder) {
        // Shifts a zero-based index to one-based, so 0 is sent as 1 and 9 as 10.
        trackEventBuilder.setIndex(this.$index + 1);
        return Unit.INSTANCE;
    }
}

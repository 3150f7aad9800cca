package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.TrackEvent;

public final class PageIndexOneTrack extends Lambda<Unit> implements Function1<TrackEvent.Builder, Unit> {
    public static final PageIndexOneTrack INSTANCE = new PageIndexOneTrack();

    public PageIndexOneTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackEvent.Builder trackEventBuilder) {
        // Fixed index 1, the first position under the one-based convention of the plus-one index
        // tracks.
        trackEventBuilder.setIndex(1);
        return Unit.INSTANCE;
    }
}

/*
 * Sets an event builder's index to a fixed 1, the value the plus-one index tracks write for
 * position 0.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class PageIndexOneTrack extends Lambda<Unit> implements Function1<TrackEventBuilder, Unit> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final PageIndexOneTrack INSTANCE = new PageIndexOneTrack();

    public PageIndexOneTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackEventBuilder trackEventBuilder) {
        trackEventBuilder.setIndex(1);
        return Unit.INSTANCE;
    }
}

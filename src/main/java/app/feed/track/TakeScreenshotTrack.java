/*
 * Sets a tracking target's action to take_screenshot and writes no other field.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class TakeScreenshotTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Stateless, so this single instance can be reused for each screenshot event.
     */
    public static final TakeScreenshotTrack INSTANCE = new TakeScreenshotTrack();

    public TakeScreenshotTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setAction(ActionType.take_screenshot);
        return Unit.INSTANCE;
    }
}

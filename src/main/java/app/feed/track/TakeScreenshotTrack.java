package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.TrackTarget;

public final class TakeScreenshotTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final TakeScreenshotTrack INSTANCE = new TakeScreenshotTrack();

    public TakeScreenshotTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        // Sets only the take_screenshot action. Item type, target id and entrance stay as the
        // builder already holds them.
        trackTargetBuilder.setActionType(ActionType.take_screenshot);
        return Unit.INSTANCE;
    }
}

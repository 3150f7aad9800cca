/*
 * Stateless callback setting the slide-to-top action on a target builder. It captures nothing, so
 * one shared INSTANCE is used.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class SlideToTopTrack extends Lambda implements Function1 {
    public static final SlideToTopTrack INSTANCE = new SlideToTopTrack();

    public SlideToTopTrack() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only the action is set, and the target type and other fields stay as the builder already
     * holds them.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.slide_to_top);
    }
}

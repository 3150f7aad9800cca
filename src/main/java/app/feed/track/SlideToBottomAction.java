/*
 * Stateless Function1 that sets a TrackTargetBuilder's action to slide_to_bottom and leaves all
 * other fields alone.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class SlideToBottomAction extends Lambda implements Function1 {
    /**
     * One shared instance serves all callers, as nothing is stored per call.
     */
    public static final SlideToBottomAction INSTANCE = new SlideToBottomAction();

    public SlideToBottomAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the erased argument before delegating; a wrong type fails here with
        // ClassCastException.
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.slide_to_bottom);
    }
}

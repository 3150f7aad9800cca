/*
 * Sets only the action impression on a TrackTargetBuilder. trackNoteImpression applies it after
 * buildNoteRequest has set the note item type, position and note info.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImpressionSetter extends Lambda implements Function1 {

    public static final ImpressionSetter INSTANCE = new ImpressionSetter();

    public ImpressionSetter() {
        super(1);
    }

    /**
     * Returns Unit.INSTANCE, so the function gives back no value of its own.
     */
    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.impression);
    }
}

/*
 * Sets only the action like on a TrackTargetBuilder for trackNoteLike. It sits on top of the note
 * item type, position and note info that buildNoteRequest configures.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeSetter extends Lambda implements Function1 {

    public static final LikeSetter INSTANCE = new LikeSetter();

    public LikeSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * UnlikeSetter is the counterpart and writes unlike instead.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.like);
    }
}

/*
 * Sets only the action unlike on a TrackTargetBuilder. trackNoteUnlike adds it to a request from
 * buildNoteRequest, which already holds the note item type, position and note info.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlikeSetter extends Lambda implements Function1 {

    public static final UnlikeSetter INSTANCE = new UnlikeSetter();

    public UnlikeSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * Counterpart of LikeSetter, writing unlike instead of like.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.unlike);
    }
}

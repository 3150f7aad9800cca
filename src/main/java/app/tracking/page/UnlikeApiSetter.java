/*
 * Sets only the action unlike_api on a TrackTargetBuilder. trackUnlikeApi applies it after
 * buildNoteRequest has set the note item type, position and note details.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlikeApiSetter extends Lambda implements Function1 {

    public static final UnlikeApiSetter INSTANCE = new UnlikeApiSetter();

    public UnlikeApiSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * LikeApiSetter is the counterpart and writes like_api.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.unlike_api);
    }
}

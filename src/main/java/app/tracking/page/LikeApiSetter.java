/*
 * Sets only the action like_api on a TrackTargetBuilder. trackLikeApi applies it to a request from
 * buildNoteRequest, which already holds the note item type and note details.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LikeApiSetter extends Lambda implements Function1 {

    public static final LikeApiSetter INSTANCE = new LikeApiSetter();

    public LikeApiSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    /**
     * UnlikeApiSetter is the counterpart and writes unlike_api instead.
     */
    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.like_api);
    }
}

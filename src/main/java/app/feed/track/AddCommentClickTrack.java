/*
 * Sets a tracking target's action to add_comment and writes no other field of the builder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class AddCommentClickTrack extends Lambda<Unit> implements Function1<TrackTargetBuilder, Unit> {
    /**
     * Holds no state, so this one shared instance can be reused for each call.
     */
    public static final AddCommentClickTrack INSTANCE = new AddCommentClickTrack();

    public AddCommentClickTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTargetBuilder trackTargetBuilder) {
        trackTargetBuilder.setAction(ActionType.add_comment);
        return Unit.INSTANCE;
    }
}

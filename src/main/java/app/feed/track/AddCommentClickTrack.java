package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.data.model.event.ActionType;
import tracker.data.model.event.TrackTarget;

public final class AddCommentClickTrack extends Lambda<Unit> implements Function1<TrackTarget.Builder, Unit> {
    public static final AddCommentClickTrack INSTANCE = new AddCommentClickTrack();

    public AddCommentClickTrack() {
        super(1);
    }

    @Override
    public final Unit invoke(TrackTarget.Builder trackTargetBuilder) {
        // Only the add_comment action is set. Item type, target id and entrance stay as the
        // builder already holds them.
        trackTargetBuilder.setActionType(ActionType.add_comment);
        return Unit.INSTANCE;
    }
}

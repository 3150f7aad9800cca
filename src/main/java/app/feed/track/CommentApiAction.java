package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state and is shared through INSTANCE.
 */
public final class CommentApiAction extends Lambda implements Function1 {
    public static final CommentApiAction INSTANCE = new CommentApiAction();

    public CommentApiAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Sets only the comment_api action; other target fields are left unchanged.
        $receiver.setAction(ActionType.comment_api);
    }
}

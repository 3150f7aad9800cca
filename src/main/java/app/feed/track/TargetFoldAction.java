package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Maps a fold flag to a target action.
 */
public final class TargetFoldAction extends Lambda implements Function1 {
    public final boolean unfold;

    public TargetFoldAction(boolean unfold) {
        super(1);
        this.unfold = unfold;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // true gives target_unfold and false gives target_fold; nothing else on the builder
        // changes.
        $receiver.setAction(TargetFoldAction.this.unfold ? ActionType.target_unfold : ActionType.target_fold);
    }
}

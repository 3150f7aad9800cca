package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageViewAction extends Lambda implements Function1 {
    /**
     * Has no state, so one instance serves all callers.
     */
    public static final PageViewAction INSTANCE = new PageViewAction();

    public PageViewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Only the action is set. Item type and other target fields stay as the builder holds
        // them.
        trackTargetBuilder.setAction(ActionType.pageview);
    }
}

package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

/**
 * Holds no state; reuse INSTANCE.
 */
public final class PageviewAction extends Lambda implements Function1 {
    public static final PageviewAction INSTANCE = new PageviewAction();

    public PageviewAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Sets only the pageview action; item type and entrance stay as the builder holds them.
        $receiver.setAction(ActionType.pageview);
    }
}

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
public final class PageEndAction extends Lambda implements Function1 {
    public static final PageEndAction INSTANCE = new PageEndAction();

    public PageEndAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // Sets only the page_end action; every other target field is left unchanged.
        $receiver.setAction(ActionType.page_end);
    }
}

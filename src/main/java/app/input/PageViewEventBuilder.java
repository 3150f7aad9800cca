package app.input;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so one shared instance serves every event. It marks the event as a page view.
 */
public final class PageViewEventBuilder extends Lambda implements Function1 {
    public static final PageViewEventBuilder INSTANCE = new PageViewEventBuilder();

    public PageViewEventBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder receiver) {
        Intrinsics.b(receiver, "$receiver");
        receiver.setAction(ActionType.pageview);
    }
}

/*
 * Stateless Function1 that sets only the page_end action on a TrackTargetBuilder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class TimedPageEndAction extends Lambda implements Function1 {
    /**
     * Singleton; having no fields, it is shared by all callers.
     */
    public static final TimedPageEndAction INSTANCE = new TimedPageEndAction();

    public TimedPageEndAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item, entrance and click fields are not written, so they keep whatever the builder
        // already held.
        trackTargetBuilder.setAction(ActionType.page_end);
    }
}

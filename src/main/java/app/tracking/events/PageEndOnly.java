/*
 * Stateless function value that sets only the action, page_end, on a TrackTargetBuilder. Item type
 * and entrance type are not written.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageEndOnly extends Lambda implements Function1 {
    public static final PageEndOnly INSTANCE = new PageEndOnly();

    public PageEndOnly() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // A caller that needs item or entrance type must set them separately; a null builder
        // throws before anything is set.
        trackTargetBuilder.setAction(ActionType.page_end);
    }
}

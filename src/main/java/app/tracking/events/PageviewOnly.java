/*
 * Stateless function value that writes only the pageview action into a TrackTargetBuilder, the
 * same shape as PageEndOnly with a different action.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageviewOnly extends Lambda implements Function1 {
    /**
     * Shared, field-free instance.
     */
    public static final PageviewOnly INSTANCE = new PageviewOnly();

    public PageviewOnly() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // Item type and entrance type are not touched here.
        trackTargetBuilder.setAction(ActionType.pageview);
    }
}

/*
 * Stateless lambda that sets a TrackTargetBuilder's action to pageview. Only the action is
 * written, and the shared INSTANCE serves every caller.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageviewEvent extends Lambda implements Function1 {
    public static final PageviewEvent INSTANCE = new PageviewEvent();

    /**
     * This generic entry point casts to TrackTargetBuilder, throwing ClassCastException for other
     * types, and always returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackTargetBuilder) obj);
        return Unit.INSTANCE;
    }

    public PageviewEvent() {
        super(1);
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.pageview);
    }
}

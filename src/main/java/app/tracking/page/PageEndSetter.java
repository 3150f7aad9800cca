/*
 * Sets a TrackTargetBuilder for the end of a page: it clears the entrance type, then sets the
 * action page_end. trackPageEnd pairs it with PositionTagSetter.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageEndSetter extends Lambda implements Function1 {

    public static final PageEndSetter INSTANCE = new PageEndSetter();

    public PageEndSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        // This is the only setter here that removes a field instead of writing one.
        trackTargetBuilder.clearEntranceType();
        trackTargetBuilder.setAction(ActionType.page_end);
    }
}

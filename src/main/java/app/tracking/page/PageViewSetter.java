/*
 * Sets only the action pageview on a TrackTargetBuilder. trackPageView adds it to a request that
 * otherwise carries only the page tag and id from PageIdSetter.
 */
package app.tracking.page;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PageViewSetter extends Lambda implements Function1 {

    /**
     * A shared instance with no state, used by trackPageView.
     */
    public static final PageViewSetter INSTANCE = new PageViewSetter();

    public PageViewSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackTargetBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackTargetBuilder trackTargetBuilder) {
        Intrinsics.checkParameterIsNotNull(trackTargetBuilder, "$receiver");
        trackTargetBuilder.setAction(ActionType.pageview);
    }
}

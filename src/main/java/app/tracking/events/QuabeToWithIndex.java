/*
 * Function value that sets a TrackPageBuilder's page to trend_feed together with a captured index.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToWithIndex extends Lambda implements Function1 {
    public final int $index;

    public QuabeToWithIndex(int i) {
        super(1);
        this.$index = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
        // The index is passed unchanged, with no one-based shift, unlike TrackEventBuilder
        // variants such as AddOneToInt.
        trackPageBuilder.setIndex(this.$index);
    }
}

/*
 * Sets the page on a TrackPageBuilder to CapaTag.trend_feed and returns Unit; with no fields it is
 * shared through the static INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyTagCardClick extends Lambda implements Function1 {
    public static final QuabeToOnlyTagCardClick INSTANCE = new QuabeToOnlyTagCardClick();

    public QuabeToOnlyTagCardClick() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        // A null builder throws here; otherwise the page is overwritten unconditionally.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}

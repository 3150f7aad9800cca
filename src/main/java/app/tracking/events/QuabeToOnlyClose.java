/*
 * Stateless function value for a TrackPageBuilder, exposed through a shared INSTANCE and invoked
 * either through the typed method or through the untyped Function1 bridge.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets only the trend_feed page tag. Unlike QuabeToWithIndex, no index is passed.
 */
public final class QuabeToOnlyClose extends Lambda implements Function1 {
    public static final QuabeToOnlyClose INSTANCE = new QuabeToOnlyClose();

    public QuabeToOnlyClose() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The bridge casts its argument, so anything other than a TrackPageBuilder fails with
        // ClassCastException before the null check runs.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
    }
}

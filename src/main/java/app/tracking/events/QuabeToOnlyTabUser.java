/*
 * Field-free function value for a TrackPageBuilder, shared through INSTANCE and callable typed or
 * through the untyped Function1 bridge.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets only the trend_feed page tag, identical to QuabeToOnly and the other variants.
 */
public final class QuabeToOnlyTabUser extends Lambda implements Function1 {
    /**
     * Holds no state, so one instance is reused.
     */
    public static final QuabeToOnlyTabUser INSTANCE = new QuabeToOnlyTabUser();

    public QuabeToOnlyTabUser() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // Throws on a null builder; otherwise the single page write is the whole effect.
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
    }
}

/*
 * Applies one fixed page value, CapaTag.trend_feed, to any TrackPageBuilder it is invoked on;
 * having no state, it is used via the static INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyTabUserOnly extends Lambda implements Function1 {
    public static final QuabeToOnlyTabUserOnly INSTANCE = new QuabeToOnlyTabUserOnly();

    public QuabeToOnlyTabUserOnly() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        // Throws on a null builder so setPage is never reached with null.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}

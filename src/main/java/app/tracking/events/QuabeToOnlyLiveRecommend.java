/*
 * Sets the page of a TrackPageBuilder to CapaTag.trend_feed. It keeps no fields, so the shared
 * INSTANCE is used, and the Object overload casts to TrackPageBuilder before delegating.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyLiveRecommend extends Lambda implements Function1 {
    public static final QuabeToOnlyLiveRecommend INSTANCE = new QuabeToOnlyLiveRecommend();

    public QuabeToOnlyLiveRecommend() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        // A null builder throws here, before setPage is reached.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}

/*
 * Stateless function object that sets the page of a TrackPageBuilder to CapaTag.trend_feed on
 * every call, whatever the builder held before.
 */
package app.tracking.events;

import tracker.model.CapaTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyTabUserPress extends Lambda implements Function1 {
    /**
     * The class has no fields, so this one shared object serves every call.
     */
    public static final QuabeToOnlyTabUserPress INSTANCE = new QuabeToOnlyTabUserPress();

    public QuabeToOnlyTabUserPress() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        // Throws when the builder is null, so the page is never set in that case.
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}

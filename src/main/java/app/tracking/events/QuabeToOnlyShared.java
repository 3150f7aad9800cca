/*
 * Stateless function object that sets a TrackPageBuilder's page to CapaTag.trend_feed; callers use
 * the shared INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyShared extends Lambda implements Function1 {
    /**
     * Holds no fields, so sharing this one instance between events carries no captured state from
     * one to the next.
     */
    public static final QuabeToOnlyShared INSTANCE = new QuabeToOnlyShared();

    public QuabeToOnlyShared() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setPage(CapaTag.trend_feed);
    }
}

/*
 * Stateless function object that sets a TrackPageBuilder's page to CapaTag.trend_feed, reached
 * through the shared INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyD1 extends Lambda implements Function1 {
    /**
     * Nothing is captured, so this single instance can be reused for every page event without
     * rebuilding it.
     */
    public static final QuabeToOnlyD1 INSTANCE = new QuabeToOnlyD1();

    public QuabeToOnlyD1() {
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

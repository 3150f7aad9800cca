/*
 * Stateless function object that sets a TrackPageBuilder's page to CapaTag.trend_feed; the Object
 * overload only casts and forwards.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyG0 extends Lambda implements Function1 {
    public static final QuabeToOnlyG0 INSTANCE = new QuabeToOnlyG0();

    public QuabeToOnlyG0() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * The typed overload carries the logic; callers already holding a TrackPageBuilder can call it
     * directly and skip the cast.
     */
    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setPage(CapaTag.trend_feed);
    }
}

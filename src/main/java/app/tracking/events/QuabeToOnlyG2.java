/*
 * Stateless function object that writes CapaTag.trend_feed as a TrackPageBuilder's page, through
 * one shared INSTANCE.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyG2 extends Lambda implements Function1 {
    public static final QuabeToOnlyG2 INSTANCE = new QuabeToOnlyG2();

    public QuabeToOnlyG2() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // The page value is fixed; there is no constructor argument to choose another one.
        receiver.setPage(CapaTag.trend_feed);
    }
}

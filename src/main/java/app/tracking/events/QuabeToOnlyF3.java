/*
 * Stateless function object that writes CapaTag.trend_feed as the page of a TrackPageBuilder; the
 * Object overload casts and delegates.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyF3 extends Lambda implements Function1 {
    public static final QuabeToOnlyF3 INSTANCE = new QuabeToOnlyF3();

    public QuabeToOnlyF3() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Passing any object other than a TrackPageBuilder throws ClassCastException here, before
        // the page is set.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setPage(CapaTag.trend_feed);
    }
}

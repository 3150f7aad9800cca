/*
 * Stateless function object that sets a TrackPageBuilder's page to CapaTag.trend_feed; INSTANCE is
 * the shared copy, and the Object overload casts and delegates.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyC0 extends Lambda implements Function1 {
    public static final QuabeToOnlyC0 INSTANCE = new QuabeToOnlyC0();

    public QuabeToOnlyC0() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // A null builder throws before setPage runs; any non-null TrackPageBuilder ends with the
        // same page value.
        receiver.setPage(CapaTag.trend_feed);
    }
}

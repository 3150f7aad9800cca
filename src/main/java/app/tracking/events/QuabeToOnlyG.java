/*
 * Stateless function object, shared through INSTANCE, that sets a TrackPageBuilder's page to
 * CapaTag.trend_feed on every call.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyG extends Lambda implements Function1 {
    public static final QuabeToOnlyG INSTANCE = new QuabeToOnlyG();

    public QuabeToOnlyG() {
        // Arity 1 tells the Kotlin Lambda base that this function takes a single builder argument.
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

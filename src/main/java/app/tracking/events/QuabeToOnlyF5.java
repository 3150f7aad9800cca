/*
 * Stateless function object that sets a TrackPageBuilder's page to CapaTag.trend_feed; INSTANCE is
 * the copy callers share.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyF5 extends Lambda implements Function1 {
    public static final QuabeToOnlyF5 INSTANCE = new QuabeToOnlyF5();

    public QuabeToOnlyF5() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        // Sets the page regardless of what the builder held before; nothing here reads the old
        // value.
        receiver.setPage(CapaTag.trend_feed);
    }
}

/*
 * Stamps a TrackPageBuilder with page CapaTag.trend_feed; the class captures nothing, so its one
 * INSTANCE can be handed to every caller.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyTagCard extends Lambda implements Function1 {
    public static final QuabeToOnlyTagCard INSTANCE = new QuabeToOnlyTagCard();

    public QuabeToOnlyTagCard() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Casting here means only a TrackPageBuilder is accepted; null goes on to the check below.
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPage(CapaTag.trend_feed);
    }
}

package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless page setter. It marks the page as CapaTag.trend_feed, and every call shares the single
 * INSTANCE.
 */
public final class QuabeToOpenAction extends Lambda implements Function1 {

    public static final QuabeToOpenAction INSTANCE = new QuabeToOpenAction();

    public QuabeToOpenAction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
    }
}

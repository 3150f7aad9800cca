package app.tracking.events;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Same effect as QuabeToAction: it marks the page as CapaTag.trend_feed and sets nothing else.
 */
public final class FeedSourceAction extends Lambda implements Function1 {
    public static final FeedSourceAction INSTANCE = new FeedSourceAction();

    public FeedSourceAction() {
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

package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page to my_fans_page for fans list clicks, the same page as the show, impression and
 * follow events.
 */
public final class FansPageClickTarget extends Lambda implements Function1 {
    public static final FansPageClickTarget INSTANCE = new FansPageClickTarget();

    public FansPageClickTarget() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackPageBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");

        trackPageBuilder.setPage(CapaTag.my_fans_page);
    }
}

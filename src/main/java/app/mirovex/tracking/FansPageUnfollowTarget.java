package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page to my_fans_page. Both follow and unfollow clicks on the fans list report this
 * page, whichever way the flag is set.
 */
public final class FansPageUnfollowTarget extends Lambda implements Function1 {
    public static final FansPageUnfollowTarget INSTANCE = new FansPageUnfollowTarget();

    public FansPageUnfollowTarget() {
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

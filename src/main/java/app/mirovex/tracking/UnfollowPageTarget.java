package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page to my_fans_page. Despite the name, it serves both follow_api and unfollow_api
 * events on the fans list.
 */
public final class UnfollowPageTarget extends Lambda implements Function1 {
    public static final UnfollowPageTarget INSTANCE = new UnfollowPageTarget();

    public UnfollowPageTarget(){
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

package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page to my_follow_page for the show and unshow event, the same page as the click and
 * impression events on that list.
 */
public final class FollowPageApiTarget extends Lambda implements Function1 {
    public static final FollowPageApiTarget INSTANCE = new FollowPageApiTarget();

    public FollowPageApiTarget() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((TrackPageBuilder)object);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");

        trackPageBuilder.setPage(CapaTag.my_follow_page);
    }
}

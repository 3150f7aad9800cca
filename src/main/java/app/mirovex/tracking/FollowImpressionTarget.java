package app.mirovex.tracking;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page to my_follow_page for follow list impressions, matching FollowPageTarget and
 * FollowPageApiTarget so all follow list events share one page.
 */
public final class FollowImpressionTarget extends Lambda implements Function1 {
    public static final FollowImpressionTarget INSTANCE = new FollowImpressionTarget();

    public FollowImpressionTarget(){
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

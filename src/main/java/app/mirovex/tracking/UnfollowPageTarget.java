/*
 * Sets the page to my_fans_page on a page builder. trackFansPageFollowApi passes the shared
 * instance to configureData for both follow and unfollow requests.
 */
package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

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
        // The check throws on a null builder before the page is set.
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");

        trackPageBuilder.setPage(CapaTag.my_fans_page);
    }
}

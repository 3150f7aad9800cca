/*
 * Sets the page to my_fans_page on a page builder. trackFansPageFollowClick gives the shared
 * instance to configureData for fans page follow and unfollow clicks.
 */
package app.mirovex.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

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

    /**
     * A null builder makes the Kotlin check throw before the page is set.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");

        trackPageBuilder.setPage(CapaTag.my_fans_page);
    }
}

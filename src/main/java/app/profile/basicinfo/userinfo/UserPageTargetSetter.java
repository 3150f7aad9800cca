/*
 * Sets the page of a tracking page builder to the user page only, with no instance id. Being
 * stateless, its shared INSTANCE is passed to configureData by RecommendUserTracker.trackPageShow.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class UserPageTargetSetter extends Lambda implements Function1 {
    public static final UserPageTargetSetter INSTANCE = new UserPageTargetSetter();

    public UserPageTargetSetter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.user_page);
    }
}

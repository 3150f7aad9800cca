/*
 * Tags a tracking page builder with the user page and uses the captured user id as the page's
 * instance id. RecommendUserTracker.buildTrackEvent creates one per event from its userId
 * argument.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class UserPageSourceSetter extends Lambda implements Function1 {
    public final String $userId;

    public UserPageSourceSetter(String userId) {
        super(1);
        this.$userId = userId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * There is no null check, so a null user id reaches setInstanceId unchanged.
     */
    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.user_page);
        trackPageBuilder.setInstanceId(this.$userId);
    }
}

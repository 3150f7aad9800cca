/*
 * Tags a tracking page builder with the user page and the instance id captured at construction.
 * RecommendUserTracker.trackInstanceOpen creates one per call and hands it to configureData; its
 * body matches CloseEventSetter's.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class InstanceEventSetter extends Lambda implements Function1 {
    public final String $instanceId;

    public InstanceEventSetter(String instanceId) {
        super(1);
        this.$instanceId = instanceId;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        trackPageBuilder.setPage(CapaTag.user_page);
        trackPageBuilder.setInstanceId(this.$instanceId);
    }
}

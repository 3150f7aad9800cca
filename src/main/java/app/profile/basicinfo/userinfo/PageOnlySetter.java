/*
 * Sets only the page of a tracking page builder to the user page, with the same body as
 * PageEventSetter. Its shared INSTANCE is passed to configureData by
 * RecommendUserTracker.trackRecommendItem.
 */
package app.profile.basicinfo.userinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class PageOnlySetter extends Lambda implements Function1 {
    public static final PageOnlySetter INSTANCE = new PageOnlySetter();

    public PageOnlySetter() {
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

/*
 * Sets only the page of a TrackPageBuilder to the tag recommend page. The lambda keeps no state,
 * so a single shared INSTANCE is used instead of creating a new object per event.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class PageResumeRecommendPageSetter extends Lambda implements Function1 {
    public static final PageResumeRecommendPageSetter INSTANCE = new PageResumeRecommendPageSetter();

    public PageResumeRecommendPageSetter() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_recommend_page);
    }

    /**
     * Casts the argument to TrackPageBuilder, delegates, and returns Unit as the Function1
     * contract requires.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }
}

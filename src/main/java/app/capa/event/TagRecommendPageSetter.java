/*
 * Sets a TrackPageBuilder's page to capa_tag_recommend_page. It holds no state, so the single
 * INSTANCE is enough.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class TagRecommendPageSetter extends Lambda implements Function1 {
    public static final TagRecommendPageSetter INSTANCE = new TagRecommendPageSetter();

    /**
     * Casts to TrackPageBuilder, so other types throw ClassCastException. It then returns Unit
     * after setting the page.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public TagRecommendPageSetter() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_recommend_page);
    }
}

/*
 * Sets a TrackPageBuilder's page to the tag recommendation page constant. The object has no
 * fields, so the one INSTANCE is shared by every caller.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class PageViewWithIndexRecommendPageSetter extends Lambda implements Function1 {
    public static final PageViewWithIndexRecommendPageSetter INSTANCE = new PageViewWithIndexRecommendPageSetter();

    public PageViewWithIndexRecommendPageSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        invoke((TrackPageBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // Only the page is written, and every other field of the builder keeps whatever it held
        // before.
        builder.setPage(CapaTag.capa_tag_recommend_page);
    }
}

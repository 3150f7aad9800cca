package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless, so one shared INSTANCE serves every call. It always sets the tag recommend page,
 * whatever the caller's context.
 */
public final class TagRecommendPageLambda extends Lambda implements Function1 {
    public static final TagRecommendPageLambda INSTANCE = new TagRecommendPageLambda();

    public TagRecommendPageLambda() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_recommend_page);
    }

    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackPageBuilder)p1));
        return Unit.INSTANCE;
    }
}

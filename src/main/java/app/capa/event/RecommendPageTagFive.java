package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless setter that marks the recommend page. It holds no fields, so the shared INSTANCE can
 * serve every call.
 */
public final class RecommendPageTagFive extends Lambda implements Function1 {
    public static final RecommendPageTagFive INSTANCE = new RecommendPageTagFive();

    public RecommendPageTagFive() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_recommend_page);
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point. Any argument that is not a TrackPageBuilder throws
        // ClassCastException, and the result is always Unit.INSTANCE.
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }
}

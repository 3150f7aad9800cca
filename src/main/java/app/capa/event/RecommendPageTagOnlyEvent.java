package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

/**
 * Stateless; the shared INSTANCE always passes capa_tag_recommend_page and nothing else.
 */
public final class RecommendPageTagOnlyEvent extends Lambda implements Function1 {
    public static final RecommendPageTagOnlyEvent INSTANCE = new RecommendPageTagOnlyEvent();

    public RecommendPageTagOnlyEvent() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        // Any builder other than a TrackPageBuilder fails this cast.
        invoke((TrackPageBuilder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        builder.setPage(CapaTag.capa_tag_recommend_page);
    }
}

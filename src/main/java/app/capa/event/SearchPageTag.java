package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless setter that marks the search page rather than the recommend page. The shared INSTANCE
 * can serve every call.
 */
public final class SearchPageTag extends Lambda implements Function1 {
    public static final SearchPageTag INSTANCE = new SearchPageTag();

    public SearchPageTag() {
        super(1);
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.capa_tag_search_page);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }
}

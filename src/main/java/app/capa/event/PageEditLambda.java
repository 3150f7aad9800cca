package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Data-section builder with a captured page. openTagPage uses it only in the branch where extra is
 * empty.
 */
public final class PageEditLambda extends Lambda implements Function1 {
    public final CapaTag $page;

    public PageEditLambda(CapaTag capaTag) {
        super(1);
        this.$page = capaTag;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(this.$page);
    }

    /**
     * Generic Function1 entry point. The cast fails for anything other than a TrackPageBuilder,
     * and it always returns Unit.
     */
    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackPageBuilder)p1));
        return Unit.INSTANCE;
    }
}

package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Data-section builder that sets the page instance captured at construction. buildTrack creates
 * one per call with the page it is given.
 */
public final class PageLambda extends Lambda implements Function1 {
    public final CapaTag $page;

    public PageLambda(CapaTag capaTag) {
        super(1);
        this.$page = capaTag;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        Intrinsics.b(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(this.$page);
    }

    /**
     * Generic Function1 entry point. It casts its argument, so anything other than a
     * TrackPageBuilder throws ClassCastException, and it always returns Unit.
     */
    @Override  // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        this.invoke(((TrackPageBuilder)p1));
        return Unit.INSTANCE;
    }
}

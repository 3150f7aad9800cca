package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Holds no state and always sets capa_tag_search_page. Reuse INSTANCE rather than creating copies.
 */
public final class CapaSearchPageTracker extends Lambda implements Function1 {

    public static final CapaSearchPageTracker INSTANCE = new CapaSearchPageTracker();

    public CapaSearchPageTracker() {
        super(1);
    }

    /**
     * Raw entry point. It throws ClassCastException unless given a TrackPageBuilder.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackPageBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setPage(CapaTag.capa_tag_search_page);
    }
}

package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Holds no state and always sets capa_tag_recommend_page, so the single INSTANCE can be shared.
 */
public final class CapaRecommendPageTracker extends Lambda implements Function1 {

    public static final CapaRecommendPageTracker INSTANCE = new CapaRecommendPageTracker();

    public CapaRecommendPageTracker() {
        super(1);
    }

    /**
     * Untyped bridge. The cast fails on anything but a TrackPageBuilder.
     */
    @Override
    public Object invoke(Object arg) {
        invoke((TrackPageBuilder) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setPage(CapaTag.capa_tag_recommend_page);
    }
}

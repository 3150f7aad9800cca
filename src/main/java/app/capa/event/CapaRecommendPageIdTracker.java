package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Holds no state and always sets capa_tag_recommend_page. One shared INSTANCE is enough.
 */
public final class CapaRecommendPageIdTracker extends Lambda implements Function1 {

    public static final CapaRecommendPageIdTracker INSTANCE = new CapaRecommendPageIdTracker();

    public CapaRecommendPageIdTracker() {
        super(1);
    }

    /**
     * Raw Function1 bridge. The cast accepts only a TrackPageBuilder.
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

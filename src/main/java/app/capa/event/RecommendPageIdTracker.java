package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Holds no state and always sets capa_tag_recommend_page, so the single INSTANCE is shared.
 */
public final class RecommendPageIdTracker extends Lambda implements Function1 {

    public static final RecommendPageIdTracker INSTANCE = new RecommendPageIdTracker();

    public RecommendPageIdTracker() {
        super(1);
    }

    /**
     * Untyped bridge. Only a TrackPageBuilder passes the cast.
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

package app.tracking.events;

import analytics.tracker.model.proto.CapaTag;
import analytics.tracker.model.proto.TrackPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so the shared INSTANCE is reused.
 */
public final class QuabeToLoad extends Lambda implements Function1 {
    public static final QuabeToLoad INSTANCE = new QuabeToLoad();

    public QuabeToLoad() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPage.Builder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Only the page tag is set. Every other page field keeps what the builder already held.
     */
    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setPageTag(CapaTag.trend_feed);
    }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets only the trend_feed page tag. It makes the same call as QuabeToOnly and the other
 * variants.
 */
public final class QuabeToOnlyTagEdit extends Lambda implements Function1 {
    public static final QuabeToOnlyTagEdit INSTANCE = new QuabeToOnlyTagEdit();

    public QuabeToOnlyTagEdit() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder trackPageBuilder) {
        // Throws on a null builder; no index is recorded.
        Intrinsics.checkParameterIsNotNull(trackPageBuilder, "$receiver");
        trackPageBuilder.setPage(CapaTag.trend_feed);
    }
}

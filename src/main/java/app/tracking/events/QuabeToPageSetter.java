package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToPageSetter extends Lambda implements Function1 {
    /**
     * This setter holds no state, so one shared instance serves every caller.
     */
    public static final QuabeToPageSetter INSTANCE = new QuabeToPageSetter();

    public QuabeToPageSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // The page is always tagged trend_feed, because nothing captured can vary it.
        builder.setPage(CapaTag.trend_feed);
    }
}

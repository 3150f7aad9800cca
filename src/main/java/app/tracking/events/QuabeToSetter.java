package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

public final class QuabeToSetter extends Lambda implements Function1 {
    /**
     * This setter is stateless, so one shared instance can serve every caller.
     */
    public static final QuabeToSetter INSTANCE = new QuabeToSetter();

    public QuabeToSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The page is always trend_feed, because nothing captured can change it.
        builder.page(CapaTag.trend_feed);
    }
}

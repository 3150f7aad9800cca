package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

public final class QuabeToSourceSetter extends Lambda implements Function1 {
    /**
     * This setter is stateless, so the one shared instance can be reused everywhere.
     */
    public static final QuabeToSourceSetter INSTANCE = new QuabeToSourceSetter();

    public QuabeToSourceSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // It always writes trend_feed as the page, whatever the caller is.
        builder.page(CapaTag.trend_feed);
    }
}

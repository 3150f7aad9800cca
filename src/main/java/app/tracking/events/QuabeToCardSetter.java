package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

public final class QuabeToCardSetter extends Lambda implements Function1 {
    /**
     * This setter has no state, so one shared instance is enough for all callers.
     */
    public static final QuabeToCardSetter INSTANCE = new QuabeToCardSetter();

    public QuabeToCardSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // It always writes trend_feed, because no captured value can change the page.
        builder.page(CapaTag.trend_feed);
    }
}

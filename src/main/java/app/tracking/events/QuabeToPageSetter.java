package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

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
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The page is always tagged trend_feed, because nothing captured can vary it.
        builder.page(CapaTag.trend_feed);
    }
}

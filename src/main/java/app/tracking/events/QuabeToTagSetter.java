package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

public final class QuabeToTagSetter extends Lambda implements Function1 {
    /**
     * This setter is stateless, so one shared instance serves every caller safely.
     */
    public static final QuabeToTagSetter INSTANCE = new QuabeToTagSetter();

    public QuabeToTagSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // The page is always trend_feed, because nothing captured can vary the tag.
        builder.page(CapaTag.trend_feed);
    }
}

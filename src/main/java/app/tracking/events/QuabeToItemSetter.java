package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.tracking.data.model.CapaTag;
import app.tracking.data.model.TrackPage;

public final class QuabeToItemSetter extends Lambda implements Function1 {
    /**
     * This setter holds no state, so a single shared instance suffices for every call.
     */
    public static final QuabeToItemSetter INSTANCE = new QuabeToItemSetter();

    public QuabeToItemSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPage.Builder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPage.Builder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        // It always writes trend_feed, with no caller-supplied input.
        builder.page(CapaTag.trend_feed);
    }
}

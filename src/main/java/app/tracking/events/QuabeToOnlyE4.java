package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QuabeToOnlyE4 extends Lambda implements Function1 {
    public static final QuabeToOnlyE4 INSTANCE = new QuabeToOnlyE4();

    public QuabeToOnlyE4() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke((TrackPageBuilder) obj);
        return Unit.INSTANCE;
    }

    /**
     * Same single trend_feed write as the other QuabeToOnly classes. Changing this one does not
     * change the rest.
     */
    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
        receiver.setPage(CapaTag.trend_feed);
    }
}

package app.input;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the event's page section to the tag given to the constructor.
 */
public final class SearchPageIdSetter extends Lambda implements Function1 {
    public final CapaTag $capaTag;

    public SearchPageIdSetter(CapaTag capaTag) {
        super(1);
        this.$capaTag = capaTag;
    }

    @Override
    public Object invoke(Object o) {
        invoke((TrackPageBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver) {
        Intrinsics.b(receiver, "$receiver");
        receiver.setPage(this.$capaTag);
    }
}

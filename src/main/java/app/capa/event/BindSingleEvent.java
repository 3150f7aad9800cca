package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the page of a TrackPageBuilder to the CapaTag captured at construction.
 */
public final class BindSingleEvent extends Lambda implements Function1 {

    public final CapaTag capaTag;

    public BindSingleEvent(CapaTag capaTag) {
        super(1);
        this.capaTag = capaTag;
    }

    /**
     * Casts the raw receiver. Anything other than a TrackPageBuilder throws ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        invoke((TrackPageBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setPage(this.capaTag);
    }
}

/*
 * A function object that writes the CapaTag captured at construction into a page builder.
 * RecoverTrack.trackIndexChannel creates one per call and passes it to configureData.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class PageSetter extends Lambda implements Function1 {
    public final CapaTag page;
    /**
     * Casts to TrackPageBuilder; any other receiver type throws ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        this.invoke((TrackPageBuilder)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke( TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPage(this.page);
    }

    public PageSetter( CapaTag $page) {
        super(1);
        this.page = $page;
    }
}

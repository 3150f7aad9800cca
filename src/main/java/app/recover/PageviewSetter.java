/*
 * A shared, stateless function object that sets a tracking target builder's action to pageview.
 * RecoverTrack.trackIndexChannel passes INSTANCE to configureEvent.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class PageviewSetter extends Lambda implements Function1 {
    public static final PageviewSetter INSTANCE = new PageviewSetter();

    /**
     * Casts the receiver to TrackTargetBuilder, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke( Object receiver) {
        this.invoke((TrackTargetBuilder)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke( TrackTargetBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setAction(ActionType.pageview);
    }

    public PageviewSetter() {
        super(1);
    }
}

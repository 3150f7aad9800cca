/*
 * A shared, stateless function object that sets a tracking target builder's action to
 * target_select_one. RecoverTrack.trackTargetSelectOne passes INSTANCE to configureEvent.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ActionType;
import tracker.model.TrackTargetBuilder;

public final class TargetSelectOneSetter extends Lambda implements Function1 {
    public static final TargetSelectOneSetter INSTANCE = new TargetSelectOneSetter();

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
        $receiver.setAction(ActionType.target_select_one);
    }

    public TargetSelectOneSetter() {
        super(1);
    }
}

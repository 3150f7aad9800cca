/*
 * A shared function object that sets an event builder's channel tab name to "IDcard_verify".
 * RecoverTrack.buildBaseTrack applies it to every event built from the base tracker.
 */
package app.recover;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

public final class IdCardVerifySetter extends Lambda implements Function1 {
    public static final IdCardVerifySetter INSTANCE = new IdCardVerifySetter();

    /**
     * Casts to TrackEventBuilder; a receiver of another type throws ClassCastException.
     */
    @Override
    public Object invoke(Object receiver) {
        this.invoke((TrackEventBuilder)receiver);
        return Unit.INSTANCE;
    }

    public final void invoke( TrackEventBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setChannelTabName("IDcard_verify");
    }

    public IdCardVerifySetter() {
        super(1);
    }
}

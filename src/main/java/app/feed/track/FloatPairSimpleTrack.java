package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.FloatPairBuilder;

/**
 * Gives the same output as FloatPairTrack: x, then y, neither checked.
 */
public final class FloatPairSimpleTrack extends Lambda implements Function1 {
    public final float x;
    public final float y;

    public FloatPairSimpleTrack(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a FloatPairBuilder throws ClassCastException here.
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        $receiver.setFirst(this.x);
        $receiver.setSecond(this.y);
    }
}

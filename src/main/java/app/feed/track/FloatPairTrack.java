package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import tracker.model.FloatPairBuilder;

/**
 * Copies two floats onto the builder, x first and then y.
 */
public final class FloatPairTrack extends Lambda implements Function1 {
    public final float x;
    public final float y;

    public FloatPairTrack(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.b($receiver, "$receiver");
        // The values are not checked, so NaN or an infinity goes through as is.
        $receiver.setFirst(this.x);
        $receiver.setSecond(this.y);
    }
}

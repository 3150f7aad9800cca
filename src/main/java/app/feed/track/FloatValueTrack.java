/*
 * Writes one captured float into the first slot of a FloatPairBuilder.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.FloatPairBuilder;

public final class FloatValueTrack extends Lambda implements Function1 {
    public final float $value;

    public FloatValueTrack(float f) {
        super(1);
        this.$value = f;
    }

    @Override
    public Object invoke(Object o) {
        invoke((FloatPairBuilder) o);
        return Unit.INSTANCE;
    }

    public final void invoke(FloatPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Only the first component is set. The builder's second component keeps whatever value it
        // already had.
        $receiver.setFirst(this.$value);
    }
}

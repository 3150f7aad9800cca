/*
 * Copies the current value of a shared integer reference into an extra builder's index field.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.ExtraBuilder;

public final class TagPageOpenIndexSetter extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {

    public final IntRef ref;

    public TagPageOpenIndexSetter(IntRef ref) {
        super(1);
        this.ref = ref;
    }

    public final void applyRef(ExtraBuilder receiver$0) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
        // Read at call time: if the creator sets ref.element to 2 after construction, invoking
        // writes index 2.
        receiver$0.setIndex(this.ref.element);
    }

    @Override
    public Unit invoke(ExtraBuilder p1) {
        applyRef(p1);
        return Unit.INSTANCE;
    }
}

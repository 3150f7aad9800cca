package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import p.z.c.w_2;

import tracker.model.ExtraBuilder;

/**
 * Sets an ExtraBuilder's value from the captured holder.
 */
public final class BindFieldRef extends Lambda<Unit> implements Function1<ExtraBuilder, Unit> {

    public final w_2 ref;

    public BindFieldRef(w_2 ref) {
        super(1);
        this.ref = ref;
    }

    public final void applyRef(ExtraBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        // ref.a is read each time the block runs, not at construction. A null ref throws
        // NullPointerException here.
        receiver$0.setValue(this.ref.a);
    }

    @Override
    public Unit invoke(ExtraBuilder p1) {
        applyRef(p1);
        return Unit.INSTANCE;
    }
}

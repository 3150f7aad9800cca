package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import p.z.c.w_2;

import tracker.model.ExtraBuilder;

public final class WrappedFieldEventTwo extends Lambda implements Function1 {
    public final w_2 ref;

    public WrappedFieldEventTwo(w_2 objectRef) {
        super(1);
        this.ref = objectRef;
    }

    public final void apply(ExtraBuilder extraBuilder) {
        Intrinsics.b(extraBuilder, "$receiver");
        // The holder field is read when this is applied, not when it is built, so later
        // assignments are still picked up.
        extraBuilder.setExtra(this.ref.a);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ExtraBuilder) obj);
        return Unit.INSTANCE;
    }
}

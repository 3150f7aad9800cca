package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;
import p.z.c.w_2;

import tracker.model.ExtraBuilder;

/**
 * Forwards the field of a shared ref to an ExtraBuilder.
 */
public final class SearchParamsEvent extends Lambda implements Function1 {
    public final w_2 ref;

    public SearchParamsEvent(w_2 ref) {
        super(1);
        this.ref = ref;
    }

    public final void configureParams(ExtraBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // ref.a is read when invoked, so changes made after construction are seen.
        builder.setExtra(this.ref.a);
    }

    @Override
    public Object invoke(Object builder) {
        configureParams((ExtraBuilder) builder);
        return Unit.INSTANCE;
    }
}

package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamPairBuilder;

/**
 * Writes source and target only. The track source is not set here, so the builder keeps whatever
 * it had.
 */
public final class TwoStringEvent extends Lambda implements Function1 {
    public final String first;
    public final String second;

    public TwoStringEvent(String str, String str2) {
        super(1);
        this.first = str;
        this.second = str2;
    }

    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.b(paramPairBuilder, "$receiver");
        // The first string goes to source and the second to target, so swapping the arguments
        // swaps the roles.
        paramPairBuilder.setSource(this.first);
        paramPairBuilder.setTarget(this.second);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

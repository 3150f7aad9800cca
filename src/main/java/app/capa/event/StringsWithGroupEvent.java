package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

/**
 * Like SourceTargetEvent, but takes a ready TrackSource, so no tag conversion runs on invoke.
 */
public final class StringsWithGroupEvent extends Lambda implements Function1 {
    public final String first;
    public final String second;
    public final TrackSource source;

    public StringsWithGroupEvent(String str, String str2, TrackSource trackSource) {
        super(1);
        this.first = str;
        this.second = str2;
        this.source = trackSource;
    }

    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.b(paramPairBuilder, "$receiver");
        paramPairBuilder.setSource(this.first);
        paramPairBuilder.setTarget(this.second);
        // The source is stored as given. A null here is passed straight to the builder.
        paramPairBuilder.setSource(this.source);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

package app.capa.event;

import app.tags.popzi.CapaTagUtils;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamPairBuilder;

/**
 * Sets source, target and track source on a pair builder. The three strings are captured at
 * construction and stored unchanged.
 */
public final class SourceTargetEvent extends Lambda implements Function1 {
    public final String source;
    public final String target;
    public final String tag;

    public SourceTargetEvent(String str, String str2, String str3) {
        super(1);
        this.source = str;
        this.target = str2;
        this.tag = str3;
    }

    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.b(paramPairBuilder, "$receiver");
        paramPairBuilder.setSource(this.source);
        paramPairBuilder.setTarget(this.target);
        // The raw tag becomes a tag type only when this is applied, so CapaTagUtils runs again on
        // every invoke.
        paramPairBuilder.setSource(CapaTagUtils.INSTANCE.toTagType(this.tag));
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

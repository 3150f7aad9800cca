package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamPairBuilder;

/**
 * Forwards a name/value pair to a ParamPairBuilder.
 */
public final class StringPairParamsEvent extends Lambda implements Function1 {
    public final String name;
    public final String value;

    public StringPairParamsEvent(String name, String value) {
        super(1);
        this.name = name;
        this.value = value;
    }

    public final void configureParams(ParamPairBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        String name = this.name;
        String value = this.value;

        // Name goes in before value; neither is checked for null.
        builder.setName(name);
        builder.setValue(value);
    }

    @Override
    public Object invoke(Object builder) {
        configureParams((ParamPairBuilder) builder);
        return Unit.INSTANCE;
    }
}

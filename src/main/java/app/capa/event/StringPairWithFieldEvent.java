package app.capa.event;

import p.Unit;
import p.z.b.Function1;
import p.z.c.Intrinsics;
import p.z.c.Lambda;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

/**
 * Forwards name, value, source and an extra string to a ParamPairBuilder.
 */
public final class StringPairWithFieldEvent extends Lambda implements Function1 {
    public final String name;
    public final String value;
    public final TrackSource trackSource;
    public final String extra;

    public StringPairWithFieldEvent(String name, String value, TrackSource trackSource, String extra) {
        super(1);
        this.name = name;
        this.value = value;
        this.trackSource = trackSource;
        this.extra = extra;
    }

    public final void configureParams(ParamPairBuilder builder) {
        Intrinsics.b(builder, "$receiver");
        // All four go in as given, with no null checks, in this order: name, value, source, extra.
        builder.setName(name);
        builder.setValue(value);
        builder.setSource(trackSource);
        builder.setExtra(extra);
    }

    @Override
    public Object invoke(Object builder) {
        configureParams((ParamPairBuilder) builder);
        return Unit.INSTANCE;
    }
}

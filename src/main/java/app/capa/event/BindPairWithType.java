package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

/**
 * Fills a ParamPairBuilder with the captured key, value and source. Every invocation writes the
 * same three values.
 */
public final class BindPairWithType extends Lambda<Unit> implements Function1<ParamPairBuilder, Unit> {

    public final String key;
    public final String value;
    public final TrackSource source;

    public BindPairWithType(String key, String value, TrackSource source) {
        super(1);
        this.key = key;
        this.value = value;
        this.source = source;
    }

    public final void applyKeysAndType(ParamPairBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setKey(this.key);
        receiver$0.setValue(this.value);
        receiver$0.setSource(this.source);
    }

    /**
     * Returns Unit so the class meets Function1<ParamPairBuilder, Unit>.
     */
    @Override
    public Unit invoke(ParamPairBuilder p1) {
        applyKeysAndType(p1);
        return Unit.INSTANCE;
    }
}

package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamPairBuilder;

/**
 * Writes the captured key and value into a ParamPairBuilder. Unlike BindPairWithType, it never
 * sets the source.
 */
public final class BindStringPair extends Lambda<Unit> implements Function1<ParamPairBuilder, Unit> {

    public final String key;
    public final String value;

    public BindStringPair(String key, String value) {
        super(1);
        this.key = key;
        this.value = value;
    }

    /**
     * Each call overwrites whatever key and value the builder already held.
     */
    public final void applyKeys(ParamPairBuilder receiver$0) {
        Intrinsics.b(receiver$0, "$receiver");
        receiver$0.setKey(this.key);
        receiver$0.setValue(this.value);
    }

    @Override
    public Unit invoke(ParamPairBuilder p1) {
        applyKeys(p1);
        return Unit.INSTANCE;
    }
}

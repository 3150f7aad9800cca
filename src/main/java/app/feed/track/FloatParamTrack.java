/*
 * Copies the constructor's key, value and extra to a ParamBuilder unchanged and adds a score
 * offset from base; no other builder field is touched.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

public final class FloatParamTrack extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {
    public final String key;
    public final String value;
    public final float base;
    public final String extra;

    public FloatParamTrack(String key, String value, float base, String extra) {
        super(1);
        this.key = key;
        this.value = value;
        this.base = base;
        this.extra = extra;
    }

    public final void configure(ParamBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setKey(key);
        $receiver.setValue(value);
        // Adds 0.01f to base, so 2.0f yields 2.01f. At very large bases the offset is lost to
        // float precision, for example 1e8f + 0.01f equals 1e8f.
        $receiver.setScore(base + 0.01f);
        $receiver.setExtra(extra);
    }

    @Override
    public Unit invoke(ParamBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}

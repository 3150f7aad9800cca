/*
 * Fills a ParamBuilder with a key, a value, an extra and a score derived from base. All four
 * inputs are fixed at construction and reused on each call.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

public final class FloatParamRetryTrack extends Lambda<Unit> implements Function1<ParamBuilder, Unit> {
    public final String key;
    public final String value;
    public final float base;
    public final String extra;

    public FloatParamRetryTrack(String key, String value, float base, String extra) {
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
        // The score is base plus 0.01, so a base of 0.5f gives 0.51f. Float rounding applies, and
        // a NaN base stays NaN.
        $receiver.setScore(base + 0.01f);
        $receiver.setExtra(extra);
    }

    @Override
    public Unit invoke(ParamBuilder o) {
        configure(o);
        return Unit.INSTANCE;
    }
}

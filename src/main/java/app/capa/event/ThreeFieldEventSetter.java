/*
 * Fills a ParamPairBuilder with three values captured at construction: firstValue, secondValue,
 * then the TrackSource. No third value is written, unlike FourFieldEventSetter.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

public final class ThreeFieldEventSetter extends Lambda implements Function1 {
    public final String firstValue;
    public final String secondValue;
    public final TrackSource source;

    public ThreeFieldEventSetter(String str, String str2, TrackSource trackSource) {
        super(1);
        this.firstValue = str;
        this.secondValue = str2;
        this.source = trackSource;
    }

    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.checkParameterIsNotNull(paramPairBuilder, "$receiver");
        // Each captured value goes to the slot of the same name. The builder's third value is left
        // untouched by this lambda.
        paramPairBuilder.setFirstValue(this.firstValue);
        paramPairBuilder.setSecondValue(this.secondValue);
        paramPairBuilder.setSource(this.source);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

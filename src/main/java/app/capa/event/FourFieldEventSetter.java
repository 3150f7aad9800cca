/*
 * Fills a ParamPairBuilder with four values captured at construction. firstValue and secondValue
 * go to the matching slots, then the TrackSource and thirdValue follow. ThreeFieldEventSetter does
 * the same without a third value.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

public final class FourFieldEventSetter extends Lambda implements Function1 {
    public final String firstValue;
    public final String secondValue;
    public final TrackSource source;
    public final String thirdValue;

    public FourFieldEventSetter(String str, String str2, TrackSource trackSource, String str3) {
        super(1);
        this.firstValue = str;
        this.secondValue = str2;
        this.source = trackSource;
        this.thirdValue = str3;
    }

    /**
     * This is reached through invoke(Object). The receiver must be non-null, or
     * checkParameterIsNotNull throws before any value is written.
     */
    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.checkParameterIsNotNull(paramPairBuilder, "$receiver");
        paramPairBuilder.setFirstValue(this.firstValue);
        paramPairBuilder.setSecondValue(this.secondValue);
        paramPairBuilder.setSource(this.source);
        paramPairBuilder.setThirdValue(this.thirdValue);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Fills a ParamPairBuilder from four captured values with the first two crossed. The constructor's
 * first string goes to setSecondValue and its second to setFirstValue, while source and thirdValue
 * map straight across.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

public final class TagPageOpenWithExtraItemSetter extends Lambda implements Function1 {
    public final String firstValue;
    public final String secondValue;
    public final TrackSource source;
    public final String thirdValue;

    public TagPageOpenWithExtraItemSetter(String str, String str2, TrackSource trackSource, String str3) {
        super(1);
        this.firstValue = str;
        this.secondValue = str2;
        this.source = trackSource;
        this.thirdValue = str3;
    }

    public final void apply(ParamPairBuilder paramPairBuilder) {
        Intrinsics.checkParameterIsNotNull(paramPairBuilder, "$receiver");
        // If built with ("a", "b", source, "c"), the builder gets second value a, first value b,
        // then source, then third value c. FourFieldEventSetter would instead give first a and
        // second b.
        paramPairBuilder.setSecondValue(this.firstValue);
        paramPairBuilder.setFirstValue(this.secondValue);
        paramPairBuilder.setSource(this.source);
        paramPairBuilder.setThirdValue(this.thirdValue);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamPairBuilder) obj);
        return Unit.INSTANCE;
    }
}

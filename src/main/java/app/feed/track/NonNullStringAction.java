/*
 * Sets a source on a parameter builder from a captured string, but only when that string is
 * present.
 */
package app.feed.track;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamPairBuilder;

public final class NonNullStringAction extends Lambda implements Function1 {
    public final String value;

    public NonNullStringAction(String value) {
        super(1);
        this.value = value;
    }

    @Override
    public Object invoke(Object receiver) {
        configure((ParamPairBuilder) receiver);
        return Unit.INSTANCE;
    }

    public final void configure(ParamPairBuilder sourceBuilder) {
        Intrinsics.checkParameterIsNotNull(sourceBuilder, "$receiver");
        String source = this.value;
        // A null value skips setSource entirely. Any source already on the builder stays in place
        // instead of being overwritten with null or an empty string.
        if (source != null) {
            sourceBuilder.setSource(source);
        }
    }
}

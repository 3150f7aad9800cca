/*
 * Sets a ParamBuilder's title to a label captured at construction. It has the same shape as
 * TitleSetter and SearchExposeTitleSetter.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ParamBuilder;

public final class LabelSetter extends Lambda implements Function1 {
    public final String label;

    public LabelSetter(String str) {
        super(1);
        this.label = str;
    }

    public final void apply(ParamBuilder paramBuilder) {
        Intrinsics.checkParameterIsNotNull(paramBuilder, "$receiver");
        paramBuilder.setTitle(this.label);
    }

    /**
     * Casts the argument to ParamBuilder, so any other type throws ClassCastException. It then
     * applies the label and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        apply((ParamBuilder) obj);
        return Unit.INSTANCE;
    }
}

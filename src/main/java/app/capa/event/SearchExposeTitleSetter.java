/*
 * Sets a ParamBuilder's title to a string captured at construction.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import tracker.model.ParamBuilder;

public final class SearchExposeTitleSetter extends Lambda implements Function1 {
    public final String title;

    public SearchExposeTitleSetter(String str) {
        super(1);
        this.title = str;
    }

    public final void apply(ParamBuilder paramBuilder) {
        Intrinsics.checkParameterIsNotNull(paramBuilder, "$receiver");
        paramBuilder.setTitle(this.title);
    }

    /**
     * Casts to ParamBuilder, so another type throws ClassCastException. It then applies the title
     * and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        apply((ParamBuilder) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Records the captured search word on a ParamBuilder. The typed work lives in apply, which invoke
 * calls after casting its argument.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamBuilder;

public final class SearchWordEvent extends Lambda implements Function1 {
    public final String word;

    public SearchWordEvent(String str) {
        super(1);
        this.word = str;
    }

    /**
     * Only the receiver is null-checked; the captured word is passed through unchanged.
     */
    public final void apply(ParamBuilder paramBuilder) {
        Intrinsics.checkParameterIsNotNull(paramBuilder, "$receiver");
        paramBuilder.setSearchWord(this.word);
    }

    @Override
    public Object invoke(Object obj) {
        apply((ParamBuilder) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Sets an ExtraBuilder's extra from a shared integer holder, reading the holder only when the
 * function runs.
 */
package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;

import tracker.model.ExtraBuilder;

public final class SearchParamsEvent extends Lambda implements Function1 {
    public final IntRef ref;

    public SearchParamsEvent(IntRef ref) {
        super(1);
        this.ref = ref;
    }

    /**
     * This method does the writing, and invoke only casts its argument to ExtraBuilder, calls it
     * and returns Unit.INSTANCE. ref.element is read at that point, not at construction.
     */
    public final void configureParams(ExtraBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$receiver");
        builder.setExtra(this.ref.element);
    }

    @Override
    public Object invoke(Object builder) {
        configureParams((ExtraBuilder) builder);
        return Unit.INSTANCE;
    }
}

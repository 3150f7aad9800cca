/*
 * Holds one Kotlin Function1 and runs it for each item an Rx stream delivers.
 */
package app.lordarel.di;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer.
public final class FunctionConsumer<T> implements Consumer<T> {
    public final Function1<? super T, Unit> action;

    public FunctionConsumer(Function1<? super T, Unit> function1) {
        this.action = function1;
    }

    @Override
    public final void accept(T t) {
        // The function's Unit result is only checked for null; a null return throws rather than
        // being ignored.
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(t), "invoke(...)");
    }
}

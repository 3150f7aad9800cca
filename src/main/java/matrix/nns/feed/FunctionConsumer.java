/*
 * Each accept passes the item to the wrapped Function1 and discards the result.
 */
package matrix.nns.feed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Adapts a Kotlin function to an Rx consumer. */
public final class FunctionConsumer<T> implements Consumer<T> {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(T t) {
        // checkExpressionValueIsNotNull throws if invoke returns null, so the wrapped function
        // must return a non-null value such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}

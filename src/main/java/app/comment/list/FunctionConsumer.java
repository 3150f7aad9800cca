/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, running it on each value and
 * discarding its result.
 */
package app.comment.list;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        super();
        this.function = function;
    }

    public final void accept(Object value) {
        // A null return from the function raises an exception here.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }
}

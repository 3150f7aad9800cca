/*
 * Lets Rx subscribe calls run a Kotlin Function1 on each emitted item; the function's return value
 * is null-checked and then discarded.
 */
package app.minezo.collectboard;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx Consumer.
public final class FunctionConsumer implements Consumer {

    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object x) {
        // If the function returns null, accept throws IllegalStateException, so the function must
        // return a non-null value such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(x), "invoke(...)");
    }
}

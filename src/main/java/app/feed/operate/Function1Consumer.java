/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept passes each item to the function and
 * then discards the result.
 */
package app.feed.operate;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Function1Consumer implements Consumer {
    public final Function1 function;

    public Function1Consumer(Function1 function1) {
        this.function = function1;
    }

    public final void accept(Object obj) {
        // A null result throws an IllegalStateException, so the wrapped function must return a
        // value such as Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function into an RxJava consumer: each item is passed to the
 * function and the result is discarded.
 */
package app.notes.feed;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer<T> implements Consumer<T> {
    public final void accept(T t) {
        Function1 function = this.transform;
        T it = t;
        // The result is only checked for null, and a null return throws instead of being ignored.
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(it), "invoke(...)");
    }

    public FunctionConsumer(Function1 transform) {
        this.transform = transform;
    }

    public final Function1 transform;
}

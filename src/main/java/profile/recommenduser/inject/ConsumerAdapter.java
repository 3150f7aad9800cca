/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; accept runs the function and throws
 * IllegalStateException when it returns null.
 */
package profile.recommenduser.inject;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter<T> implements Consumer<T> {
    public final Function1 invoke;

    public ConsumerAdapter(Function1 function1) {
        this.invoke = function1;
    }

    @Override
    public final void accept(T t) {
        Intrinsics.checkExpressionValueIsNotNull(this.invoke.invoke(t), "invoke(...)");
    }
}

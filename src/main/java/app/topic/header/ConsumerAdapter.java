/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: each accepted value goes to the
 * function, whose result must be non-null and is then discarded.
 */
package app.topic.header;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    public final Function1 action;

    public ConsumerAdapter(Function1 function1) {
        this.action = function1;
    }

    public final void accept(Object t2) {
        Function1 function1 = this.action;
        Intrinsics.checkExpressionValueIsNotNull(function1.invoke(t2), "invoke(...)");
    }
}

/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer, so TopicFragment can pass its
 * function references straight to subscribe.
 */
package matrix.topic.notelist;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;

    public ConsumerAdapter(Function1 function1) {
        this.function = function1;
    }

    /**
     * The function's result is discarded, but it must not be null: a null result throws.
     */
    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(value), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer: accept passes each value to the
 * stored action and throws if the action returns null.
 */
package feed.feedback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Runs a Kotlin function as an Rx consumer.
public final class LambdaConsumer implements Consumer {
    public final Function1 action;

    public LambdaConsumer(Function1 function1) {
        this.action = function1;
    }

    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer.
 */
package disk.cache.manage;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 action;

    public FunctionConsumer(Function1 function1) {
        this.action = function1;
    }

    /**
     * Calls the function and throws if it returns null; ErrorLoggingFunction returns Unit, so it
     * passes.
     */
    public final void accept(Object obj) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(obj), "invoke(...)");
    }
}

/*
 * Serves as the error callback of the controller's subscriptions, forwarding each Throwable to a
 * CrashLogger-backed function reference.
 */
package disk.cache.manage;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function reference to an Rx consumer.
public final class ErrorHandlingConsumer<T> implements Consumer<T> {
    public final Function1 handler;

    public ErrorHandlingConsumer(Function1 function1) {
        this.handler = function1;
    }

    @Override
    public final void accept(T t) {
        // The handler's Unit result is only null-checked and is otherwise discarded.
        Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(t), "invoke(...)");
    }
}

/*
 * Adapts a Kotlin Function1 to an Rx Consumer, so that a logging handler can serve as a subscribe
 * error callback.
 */
package app.feed.followguide;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 handler;

    public FunctionConsumer(Function1 handler) {
        this.handler = handler;
    }

    public final void accept(Object obj) {
        // The handler's result must be non-null; a null return throws IllegalStateException.
        Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(obj), "invoke(...)");
    }
}

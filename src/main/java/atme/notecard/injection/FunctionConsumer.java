/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, so function references can be passed to
 * subscribe; each accepted value is handed straight to the function.
 */
package atme.notecard.injection;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object value) {
        // The function's result is only null-checked and then discarded; both references used with
        // this class return Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }
}

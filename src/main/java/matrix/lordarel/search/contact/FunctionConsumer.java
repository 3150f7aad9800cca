/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a Kotlin callback such as the
 * error logger can be passed to subscribe.
 */
package matrix.lordarel.search.contact;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer<T> implements Consumer<T> {

    public final Function1<? super T, Unit> function;

    public FunctionConsumer(Function1<? super T, Unit> function1) {
        this.function = function1;
    }

    @Override
    public void accept(T t) {
        // Throws if the function returns null instead of Unit.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}

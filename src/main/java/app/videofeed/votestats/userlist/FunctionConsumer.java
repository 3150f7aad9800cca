/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so it can be passed where a
 * Consumer is expected. Each accepted item is handed straight to that function.
 */
package app.videofeed.votestats.userlist;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}

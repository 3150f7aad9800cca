/*
 * Wraps a Kotlin Function1 as an RxJava Consumer, so logging functions can serve as Rx error
 * handlers.
 */
package matrix.profile.collect;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class Function1Consumer implements Consumer {
    public final Function1 block;

    public Function1Consumer(Function1 function1) {
        this.block = function1;
    }

    @Override
    public final void accept(Object obj) {
        // The call fails if the block returns null; Unit-returning blocks always pass.
        Intrinsics.checkExpressionValueIsNotNull(this.block.invoke(obj), "invoke(...)");
    }
}

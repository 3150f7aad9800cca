/*
 * Adapts a Kotlin Function1 to RxJava's Function: apply passes its argument to invoke and returns
 * the result unchanged.
 */
package matrix.trendfeed.builder;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object first) {
        return this.function.invoke(first);
    }
}

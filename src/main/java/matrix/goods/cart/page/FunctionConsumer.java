/*
 * Adapts a Function1 to an RxJava Consumer: accept passes each value to the function and checks
 * that the result is not null.
 */
package matrix.goods.cart.page;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer<T> implements Consumer<T> {
  public final Function1 function;

  public FunctionConsumer(Function1 function1) {
    super();
    function = function1;
  }

  @java.lang.Override
  public final void accept(T it) {
    Intrinsics.checkExpressionValueIsNotNull(function.invoke(it), "invoke(...)");
  }
}

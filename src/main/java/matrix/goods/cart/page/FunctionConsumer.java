package matrix.goods.cart.page;

import o.a.i0.g;

import p.z.b.l_2;
import p.z.c.n;

public final class FunctionConsumer<T> implements g<T> {
  public final l_2 function;

  public FunctionConsumer(l_2 function1) {
    super();
    function = function1;
  }

  @java.lang.Override
  public final void accept(T it) {
    // Each accepted value is handed to the wrapped function.
    n.a(function.invoke(it), "invoke(...)");
  }
}

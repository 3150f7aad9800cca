/*
 * Lets a Kotlin Function1 stand in as an RxJava consumer; the presenter wraps the error references
 * in it for its subscribe calls.
 */
package app.videofeed.notefeed.presenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/* Adapts a Kotlin function to an Rx consumer. */
public final class ConsumerAdapter implements Consumer {
  public final Function1 handler;

  public ConsumerAdapter(Function1 function1) {
    this.handler = function1;
  }

  @Override
  public final void accept(Object obj) {
    Object invoke = this.handler.invoke(obj);
    // The function's result is discarded, but a null result throws here.
    Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
  }
}

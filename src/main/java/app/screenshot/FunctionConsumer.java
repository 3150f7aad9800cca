/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each accepted value to the
 * handler.
 */
package app.screenshot;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
   public final Function1 handler;

   public FunctionConsumer(Function1 handler) {
      this.handler = handler;
   }

   public final void accept(Object value) {
      Function1 function = this.handler;
      // Throws IllegalStateException if the handler returns null.
      Intrinsics.checkExpressionValueIsNotNull(function.invoke(value), "invoke(...)");
   }
}

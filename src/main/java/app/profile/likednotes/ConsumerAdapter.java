/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer.
 */
package app.profile.likednotes;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 消费者适配器
 */
public final class ConsumerAdapter implements Consumer {
    /** 消费函数，通过Function1实现*/
   public final Function1 action;

   public ConsumerAdapter(Function1 function) {
      this.action = function;
   }

   public final void accept(Object p1) {
      // The function's result must be non-null; the lambdas in loadLikes return Unit, which passes
      // this check.
      Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(p1), "invoke(...)");
   }
}

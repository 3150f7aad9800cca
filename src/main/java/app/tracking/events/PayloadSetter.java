package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

/**
 * Holds one string set at construction; every invoke passes that same value.
 */
public final class PayloadSetter extends Lambda implements Function1 {
   public final String $string;

   public PayloadSetter(String string) {
      super(1);
      this.$string = string;
   }

   /**
    * A receiver of the wrong type throws ClassCastException before anything is written.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setUserId(this.$string);
   }
}

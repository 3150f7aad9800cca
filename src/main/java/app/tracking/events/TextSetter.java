package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

/**
 * Captures one string at construction and passes it unchanged on every invoke.
 */
public final class TextSetter extends Lambda implements Function1 {
   public final String $string;

   public TextSetter(String string) {
      super(1);
      this.$string = string;
   }

   /**
    * A receiver that is not a TargetBuilder throws ClassCastException.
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

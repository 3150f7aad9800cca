package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class PairValueSetter extends Lambda implements Function1 {
   public final String $valueA;
   public final String $valueB;

   /**
    * Both arguments are String, so a swapped call compiles; valueA always reaches a, valueB always
    * b.
    */
   public PairValueSetter(String valueA, String valueB) {
      super(1);
      this.$valueA = valueA;
      this.$valueB = valueB;
   }

   public final void invoke(ContentBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKey(this.$valueA);
      receiver.setValue(this.$valueB);
   }

   /**
    * Any receiver other than a ContentBuilder throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((ContentBuilder) receiver);
      return Unit.INSTANCE;
   }
}

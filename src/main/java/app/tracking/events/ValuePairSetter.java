package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class ValuePairSetter extends Lambda implements Function1 {
   public final String $first;
   public final String $second;

   /**
    * Two String arguments in a row; first always goes to a and second to b, so swapped calls
    * compile silently.
    */
   public ValuePairSetter(String first, String second) {
      super(1);
      this.$first = first;
      this.$second = second;
   }

   public final void invoke(ContentBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKey(this.$first);
      receiver.setValue(this.$second);
   }

   /**
    * The cast throws ClassCastException for any receiver that is not a ContentBuilder.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((ContentBuilder) receiver);
      return Unit.INSTANCE;
   }
}

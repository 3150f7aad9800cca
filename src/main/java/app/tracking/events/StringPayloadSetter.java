package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

/**
 * Captures one string at construction and hands that same value, unchanged, to every receiver it
 * is applied to.
 */
public final class StringPayloadSetter extends Lambda implements Function1 {
   public final String $value;

   public StringPayloadSetter(String value) {
      super(1);
      this.$value = value;
   }

   /**
    * A receiver that is not a TargetBuilder throws ClassCastException before the typed overload
    * runs.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TargetBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TargetBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setUserId(this.$value);
   }
}

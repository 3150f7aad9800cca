package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TargetBuilder;

/**
 * The value is fixed at construction; each invoke passes the same string to the receiver.
 */
public final class TextPayloadSetter extends Lambda implements Function1 {
   public final String $value;

   public TextPayloadSetter(String value) {
      super(1);
      this.$value = value;
   }

   /**
    * A receiver of the wrong type throws ClassCastException here, before anything is written.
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

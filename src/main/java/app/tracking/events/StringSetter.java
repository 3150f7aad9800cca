package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackEventBuilder;

/**
 * The captured string is fixed at construction and written to each TrackEventBuilder as is.
 */
public final class StringSetter extends Lambda implements Function1 {
   public final String $value;

   public StringSetter(String value) {
      super(1);
      this.$value = value;
   }

   /**
    * Any receiver that is not a TrackEventBuilder throws ClassCastException.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((TrackEventBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackEventBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setText(this.$value);
   }
}

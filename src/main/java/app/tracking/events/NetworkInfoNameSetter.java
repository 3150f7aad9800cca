/*
 * Sets the name of a NetworkInfo.Builder to the captured string. invoke(Object) casts its argument
 * to that builder, delegates to the typed invoke and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.tracker.model.NetworkInfo;

/**
 * Captures one string for a NetworkInfo.Builder; the value can never change after construction.
 */
public final class NetworkInfoNameSetter extends Lambda implements Function1 {
   public final String $value;

   public NetworkInfoNameSetter(String value) {
      super(1);
      this.$value = value;
   }

   public final void invoke(NetworkInfo.Builder receiver) {
      // A null builder throws here, before the name is set.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setName(this.$value);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((NetworkInfo.Builder) receiver);
      return Unit.INSTANCE;
   }
}

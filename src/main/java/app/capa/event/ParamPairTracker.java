package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ParamPairBuilder;

/**
 * Writes a fixed key and value into the builder; both strings are captured at construction and
 * reused on every invocation.
 */
public final class ParamPairTracker extends Lambda implements Function1 {
   public final String key;
   public final String value;

   public ParamPairTracker(String key, String value) {
      super(1);
      this.key = key;
      this.value = value;
   }

   public final void invoke(ParamPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKey(this.key);
      receiver.setValue(this.value);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((ParamPairBuilder)receiver);
      return Unit.INSTANCE;
   }
}

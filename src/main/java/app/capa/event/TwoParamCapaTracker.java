package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

public final class TwoParamCapaTracker extends Lambda implements Function1 {
   public final String key;
   public final TrackSource source;
   public final String value;

   /**
    * Argument order is key, value, source; both strings share a type, so swapped arguments still
    * compile and exchange key and value.
    */
   public TwoParamCapaTracker(String key, String value, TrackSource source) {
      super(1);
      this.key = key;
      this.value = value;
      this.source = source;
   }

   public final void invoke(ParamPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKey(this.key);
      receiver.setValue(this.value);
      receiver.setSource(this.source);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((ParamPairBuilder)receiver);
      return Unit.INSTANCE;
   }
}

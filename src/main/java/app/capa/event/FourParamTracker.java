package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.ParamPairBuilder;
import tracker.model.TrackSource;

public final class FourParamTracker extends Lambda implements Function1 {
   public final String extra;
   public final String key;
   public final TrackSource source;
   public final String value;

   /**
    * Value comes before key here, unlike ParamPairTracker and TwoParamCapaTracker; with three
    * String parameters a misordered call still compiles and fills the wrong fields.
    */
   public FourParamTracker(String value, String key, TrackSource source, String extra) {
      super(1);
      this.value = value;
      this.key = key;
      this.source = source;
      this.extra = extra;
   }

   public final void invoke(ParamPairBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setValue(this.value);
      receiver.setKey(this.key);
      receiver.setSource(this.source);
      receiver.setExtra(this.extra);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((ParamPairBuilder)receiver);
      return Unit.INSTANCE;
   }
}

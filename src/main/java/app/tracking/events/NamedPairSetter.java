package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ContentBuilder;

public final class NamedPairSetter extends Lambda implements Function1 {
   public final String $keyName;
   public final String $valueName;

   /**
    * Both arguments are String, so swaps compile unnoticed; keyName always reaches a and valueName
    * always reaches b.
    */
   public NamedPairSetter(String keyName, String valueName) {
      super(1);
      this.$keyName = keyName;
      this.$valueName = valueName;
   }

   public final void invoke(ContentBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setKey(this.$keyName);
      receiver.setValue(this.$valueName);
   }

   /**
    * Non-ContentBuilder receivers throw ClassCastException from this cast.
    */
   @Override
   public Object invoke(Object receiver) {
      invoke((ContentBuilder) receiver);
      return Unit.INSTANCE;
   }
}

package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ExtraBuilder;

public final class QuadFieldSetter extends Lambda implements Function1 {
   public final String $field1;
   public final String $field2;
   public final String $field3;
   public final String $field4;

   /**
    * All four parameters are String, so call-site order is easy to swap unnoticed: field1 reaches
    * d, field2 a, field3 h, field4 b.
    */
   public QuadFieldSetter(String field1, String field2, String field3, String field4) {
      super(1);
      this.$field1 = field1;
      this.$field2 = field2;
      this.$field3 = field3;
      this.$field4 = field4;
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((ExtraBuilder) receiver);
      return Unit.INSTANCE;
   }

   /**
    * Fields are written in the order 1 to 4, each passed unchanged.
    */
   public final void invoke(ExtraBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setRecQueryType(this.$field1);
      receiver.setConnectToken(this.$field2);
      receiver.setReferPageName(this.$field3);
      receiver.setReferPageId(this.$field4);
   }
}

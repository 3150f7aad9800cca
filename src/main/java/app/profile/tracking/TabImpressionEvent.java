/*
 * Writes the literal tag "tab" into a TabTagBuilder. trackTabImpression passes the shared
 * stateless INSTANCE to EventTracker.withTabTag.
 */
package app.profile.tracking;

import analytics.tracking.proto.model.TabTagBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabImpressionEvent extends Lambda implements Function1 {
   public static final TabImpressionEvent INSTANCE = new TabImpressionEvent();

   public TabImpressionEvent() {
      super(1);
   }

   @Override
   public Object invoke(Object obj) {
      this.trackTabType((TabTagBuilder) obj);
      return Unit.INSTANCE;
   }

   /**
    * Throws when receiver is null. Otherwise it sets the fixed tag, the same one TabClickEvent
    * writes.
    */
   public final void trackTabType(TabTagBuilder receiver) {
       Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
       receiver.setTag("tab");
   }
}

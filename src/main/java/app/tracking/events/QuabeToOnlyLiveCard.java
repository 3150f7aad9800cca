/*
 * Sets the page of a TrackPageBuilder to trend_feed. It holds no state, so the shared INSTANCE
 * serves every call; invoke(Object) casts to TrackPageBuilder, delegates and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyLiveCard extends Lambda implements Function1 {
   public static final QuabeToOnlyLiveCard INSTANCE = new QuabeToOnlyLiveCard();

   public QuabeToOnlyLiveCard() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      // Throws on a null builder before the page is set.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPage(CapaTag.trend_feed);
   }
}

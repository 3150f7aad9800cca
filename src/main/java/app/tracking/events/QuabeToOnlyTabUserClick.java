/*
 * Points a TrackPageBuilder at trend_feed. It keeps no state and is reused through INSTANCE; the
 * untyped invoke casts, runs the typed invoke and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyTabUserClick extends Lambda implements Function1 {
   public static final QuabeToOnlyTabUserClick INSTANCE = new QuabeToOnlyTabUserClick();

   public QuabeToOnlyTabUserClick() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      // A null builder throws here, so setPage never runs.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPage(CapaTag.trend_feed);
   }
}

/*
 * Sets a TrackPageBuilder's page to trend_feed. Having no instance state, it is reused through
 * INSTANCE; the untyped invoke casts to the builder, delegates and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyNoteTabFeed extends Lambda implements Function1 {
   public static final QuabeToOnlyNoteTabFeed INSTANCE = new QuabeToOnlyNoteTabFeed();

   public QuabeToOnlyNoteTabFeed() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      // A null builder throws here, before the page is set.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPage(CapaTag.trend_feed);
   }
}

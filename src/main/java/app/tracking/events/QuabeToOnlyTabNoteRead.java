/*
 * Sets a TrackPageBuilder's page to trend_feed. No state is held, so callers share INSTANCE;
 * invoke(Object) casts to the builder, delegates and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyTabNoteRead extends Lambda implements Function1 {
   public static final QuabeToOnlyTabNoteRead INSTANCE = new QuabeToOnlyTabNoteRead();

   public QuabeToOnlyTabNoteRead() {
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

/*
 * Sets the page of a TrackPageBuilder to trend_feed. Stateless, so it is shared as INSTANCE; the
 * untyped invoke casts its argument, delegates and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyNoteTagExpose extends Lambda implements Function1 {
   public static final QuabeToOnlyNoteTagExpose INSTANCE = new QuabeToOnlyNoteTagExpose();

   public QuabeToOnlyNoteTagExpose() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      // A null builder throws here before setPage runs.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPage(CapaTag.trend_feed);
   }
}

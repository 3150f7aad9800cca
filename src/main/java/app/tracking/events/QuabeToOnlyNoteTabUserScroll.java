/*
 * Points a TrackPageBuilder at the trend_feed page. With no instance state, one shared INSTANCE
 * suffices; invoke(Object) casts to TrackPageBuilder, runs the typed invoke and returns Unit.
 */
package app.tracking.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.TrackPageBuilder;
import tracker.model.CapaTag;

public final class QuabeToOnlyNoteTabUserScroll extends Lambda implements Function1 {
   public static final QuabeToOnlyNoteTabUserScroll INSTANCE = new QuabeToOnlyNoteTabUserScroll();

   public QuabeToOnlyNoteTabUserScroll() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      invoke((TrackPageBuilder) receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      // Throws on a null builder, leaving the page unset.
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      receiver.setPage(CapaTag.trend_feed);
   }
}

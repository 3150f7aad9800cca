package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class SearchPageTracker extends Lambda implements Function1 {
   public static final SearchPageTracker INSTANCE = new SearchPageTracker();

   public SearchPageTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((TrackPageBuilder)receiver);
      return Unit.INSTANCE;
   }

   /**
    * Same shape as the recommend page trackers, but writes the search page tag instead.
    */
   public final void invoke(TrackPageBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setPage(CapaTag.capa_tag_search_page);
   }
}

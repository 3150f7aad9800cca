package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class RecommendPageExposureTracker extends Lambda implements Function1 {
   public static final RecommendPageExposureTracker INSTANCE = new RecommendPageExposureTracker();

   public RecommendPageExposureTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((TrackPageBuilder)receiver);
      return Unit.INSTANCE;
   }

   /**
    * Same tag as the view and click trackers; the instance is shared because it carries no state.
    */
   public final void invoke(TrackPageBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setPage(CapaTag.capa_tag_recommend_page);
   }
}

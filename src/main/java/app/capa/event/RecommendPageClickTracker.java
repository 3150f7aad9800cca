package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Sets the same recommend page tag as the view and exposure trackers, so events stay
 * distinguishable only by which tracker is used.
 */
public final class RecommendPageClickTracker extends Lambda implements Function1 {
   public static final RecommendPageClickTracker INSTANCE = new RecommendPageClickTracker();

   public RecommendPageClickTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      this.invoke((TrackPageBuilder)receiver);
      return Unit.INSTANCE;
   }

   public final void invoke(TrackPageBuilder receiver) {
      Intrinsics.b(receiver, "$receiver");
      receiver.setPage(CapaTag.capa_tag_recommend_page);
   }
}

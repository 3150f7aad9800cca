package app.capa.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

/**
 * Stateless receiver lambda that tags a page builder with the recommend page tag; one shared
 * INSTANCE suffices because it holds no state.
 */
public final class RecommendPageViewTracker extends Lambda implements Function1 {
   public static final RecommendPageViewTracker INSTANCE = new RecommendPageViewTracker();

   public RecommendPageViewTracker() {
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

package feed.videomarks;

import android.view.View;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class LandMarkRouter extends BaseLinker<View, VideoMarksController, LandMarkRouter, VideoMarksBuilder.VideoMarksComponent> {
   /**
    * The Intrinsics.b calls run only after super has already received view, controller and
    * component.
    */
   public LandMarkRouter(View view, VideoMarksController controller, VideoMarksBuilder.VideoMarksComponent component) {
      super(view, controller, component);
      Intrinsics.b(view, "view");
      Intrinsics.b(controller, "controller");
      Intrinsics.b(component, "component");
   }
}

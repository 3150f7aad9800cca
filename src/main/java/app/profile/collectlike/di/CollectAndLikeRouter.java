/*
 * Links the popup view, its controller and the component through BaseLinker. Each of the three
 * arguments must be non-null and is checked right after the superclass constructor runs.
 */
package app.profile.collectlike.di;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationshipchain.collectAndLikesPop.CollectAndLikePopView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class CollectAndLikeRouter extends BaseLinker<CollectAndLikePopView, CollectAndLikeController, CollectAndLikeRouter, CollectLikePopBuilder.CollectLikePopSubcomponent> {
   public CollectAndLikeRouter(CollectAndLikePopView view, CollectAndLikeController controller, CollectLikePopBuilder.CollectLikePopSubcomponent component) {
      super(view, controller, component);
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(controller, "controller");
      Intrinsics.checkParameterIsNotNull(component, "component");
   }
}

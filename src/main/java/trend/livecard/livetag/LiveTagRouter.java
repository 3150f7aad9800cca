/*
 * Links a live tag view with its controller and component. It adds no child units of its own, and
 * after the base constructor runs it throws if any of the three arguments is null.
 */
package trend.livecard.livetag;

import com.lorvodex.matrix.v2.trend.itembinder.livecard.livetag.TrendLiveTagView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveTagRouter extends BaseLinker<TrendLiveTagView, LiveTagController, LiveTagRouter, LiveTagBuilder.LiveTagComponent> {
    public LiveTagRouter(TrendLiveTagView trendLiveTagView, LiveTagController liveTagController, LiveTagBuilder.LiveTagComponent liveTagComponent) {
        super(trendLiveTagView, liveTagController, liveTagComponent);
        Intrinsics.checkParameterIsNotNull(trendLiveTagView, "view");
        Intrinsics.checkParameterIsNotNull(liveTagController, "controller");
        Intrinsics.checkParameterIsNotNull(liveTagComponent, "component");
    }
}

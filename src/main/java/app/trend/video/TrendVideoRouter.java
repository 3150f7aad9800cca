/*
 * Links the item's view, controller and component through BaseLinker. It adds only null checks on
 * the three arguments, which run after the superclass constructor has already received them.
 */
package app.trend.video;

import com.lorvodex.matrix.v2.trend.itembinder.video.TrendVideoView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendVideoRouter extends BaseLinker<TrendVideoView, TrendVideoController, TrendVideoRouter, TrendVideoBuilder.TrendVideoComponent> {

    public TrendVideoRouter(TrendVideoView view, TrendVideoController controller, TrendVideoBuilder.TrendVideoComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}

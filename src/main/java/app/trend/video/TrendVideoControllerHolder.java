package app.trend.video;

import com.lorvodex.matrix.v2.trend.itembinder.video.TrendVideoView;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class TrendVideoControllerHolder extends BaseLinker<TrendVideoView, TrendVideoController, TrendVideoControllerHolder, TrendVideoBuilder.TrendVideoComponent> {

    /**
     * Each argument must be non-null. A null one throws, but only after the superclass constructor
     * has run.
     */
    public TrendVideoControllerHolder(TrendVideoView view, TrendVideoController controller, TrendVideoBuilder.TrendVideoComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}

/*
 * Holds the charts-info view, its controller and the component built for them, passing all three
 * to the shared linker base; a null for any argument throws afterwards.
 */
package feed.charts.info;

import android.view.View;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class ChartsInfoRouter extends BaseLinker<View, ChartsInfoController, ChartsInfoRouter, ChartsInfoBuilder.Component> {

    public ChartsInfoRouter(View view, ChartsInfoController controller, ChartsInfoBuilder.Component component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}

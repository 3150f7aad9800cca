/*
 * Router returned by NnsBuilder.build that holds the inflated item view, its VideoNnsController
 * and the component built for it, with BaseLinker keeping all three. Null arguments are rejected
 * only after the super call.
 */
package matrix.nns.feed;

import android.view.View;

import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class NnsRouter extends BaseLinker<View, VideoNnsController, NnsRouter, NnsBuilder.Component> {
    public NnsRouter(View view, VideoNnsController controller, NnsBuilder.Component component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}

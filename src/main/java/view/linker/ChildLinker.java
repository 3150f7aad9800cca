/*
 * Linker for a child view whose controller must be a ChildController; it adds no behaviour and
 * only forwards the view, controller and component to BaseLinker.
 */
package view.linker;

import android.view.View;

import app.framework.BaseComponent;
import app.framework.BaseLinker;
import app.framework.ViewRouter;

/**
 * 子View对应的Linker
 */
public class ChildLinker<V extends View, C extends ChildController<?, C, L>, L extends ViewRouter<C, L, D>,
        D extends BaseComponent<C>> extends BaseLinker<V, C, L, D> {

    public ChildLinker(V view, C controller, D component) {
        super(view, controller, component);
    }
}

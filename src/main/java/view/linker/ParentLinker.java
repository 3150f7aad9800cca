/*
 * Abstract linker for a container view that holds child linkers; addChildLinker and
 * removeChildLinker are final wrappers over BaseLinker's attachChild and detachChild, limited to
 * ChildLinker arguments.
 */
package view.linker;

import android.view.View;

import app.framework.BaseComponent;
import app.framework.BaseController;
import app.framework.BaseLinker;
import app.framework.ViewRouter;

/**
 * 容器Linker
 */
public abstract class ParentLinker<V extends View, C extends BaseController<?, C, L>, L extends ViewRouter<C, L, D>,
        D extends BaseComponent<C>> extends BaseLinker<V, C, L, D> {

    public ParentLinker(V view, C controller, D component) {
        super(view, controller, component);
    }

    /**
     * Only ChildLinker instances are accepted here, so every attached child's controller is a
     * ChildController.
     */
    public final void addChildLinker(ChildLinker<?, ?, ?, ?> childLinker) {
        attachChild(childLinker);
    }

    public final void removeChildLinker(ChildLinker<?, ?, ?, ?> childLinker) {
        detachChild(childLinker);
    }
}

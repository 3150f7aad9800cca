/*
 * Router base that pairs a controller and a component with an item binder. The binder is kept in a
 * final field and read through getBinder.
 */
package feed.notecard.base;

import app.framework.BaseComponent;
import app.framework.BaseController;
import app.framework.ViewRouter;

import multiadapter.BaseItemBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将binder绑定至router
 */
public abstract class BinderLinkedComponent<I extends BaseItemBinder<?, ?>, C extends BaseController<?, C, L>, L extends ViewRouter<C, L, D>, D extends BaseComponent<C>> extends ViewRouter<C, L, D> {
    public final I binder;

    public final I getBinder() {
        return this.binder;
    }

    /**
     * The parent router is built from the controller and component before the three null checks
     * run.
     */
    public BinderLinkedComponent(I binder, C controller, D component) {
        super(controller, component);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.binder = binder;
    }
}

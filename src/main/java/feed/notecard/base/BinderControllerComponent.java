/*
 * Controller wrapper that also holds an item binder. Both arguments are null-checked, and the
 * binder is fixed for the object's life.
 */
package feed.notecard.base;

import app.framework.BaseController;
import app.framework.BaseController2;

import multiadapter.BaseItemBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * 使用binder的BaseController
 */
public abstract class BinderControllerComponent<I extends BaseItemBinder<?, ?>, C extends BaseController<?, ?, ?>> extends BaseController2<C> {
    public final I binder;

    public final I getBinder() {
        return this.binder;
    }

    /**
     * The controller is passed to BaseController2 before the null checks run.
     */
    public BinderControllerComponent(I binder, C controller) {
        super(controller);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        this.binder = binder;
    }
}

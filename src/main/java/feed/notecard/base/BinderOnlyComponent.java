/*
 * ComponentBase subclass that holds one null-checked item binder in a final field, fixed at
 * construction and read through getBinder.
 */
package feed.notecard.base;

import app.core.foundation.framework.arch.ComponentBase;

import multiadapter.BaseItemBinder;

import kotlin.jvm.internal.Intrinsics;

/**
 * ComponentBase的子类，持有binder
 */
public abstract class BinderOnlyComponent<I extends BaseItemBinder<?, ?>> extends ComponentBase {
    public final I binder;

    public final I getBinder() {
        return this.binder;
    }

    public BinderOnlyComponent(I binder) {
        super();
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        this.binder = binder;
    }
}

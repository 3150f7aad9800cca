/*
 * Builder base that passes its data to BaseBuilder and leaves subclasses to create the item
 * binder.
 */
package feed.notecard.base;

import app.framework.BaseBuilder;
import app.framework.ViewRouter;

import multiadapter.BaseItemBinder;

/**
 * 使用binder的BaseBuilder
 */
public abstract class ControllerBinderBase<I extends BaseItemBinder<?, ?>, L extends ViewRouter<?, ?, ?>, D> extends BaseBuilder<L, D> {
    public abstract I createBinder();

    public ControllerBinderBase(D data) {
        super(data);
    }
}

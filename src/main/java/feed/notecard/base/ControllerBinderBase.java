package feed.notecard.base;

import app.core.foundation.framework.arch.BaseBuilder;
import app.core.foundation.framework.arch.ViewRouter;

import multiadapter.BaseItemBinder;

/**
 * 使用binder的BaseBuilder
 */
public abstract class ControllerBinderBase<I extends BaseItemBinder<?, ?>, L extends ViewRouter<?, ?, ?>, D> extends BaseBuilder<L, D> {
    /**
     * Subclasses supply the item binder; data is passed straight to BaseBuilder.
     */
    public abstract I createBinder();

    public ControllerBinderBase(D data) {
        super(data);
    }
}

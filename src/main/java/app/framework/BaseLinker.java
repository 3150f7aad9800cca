package app.framework;

import android.view.View;

/**
 * A screen tree node that owns a view, built by a {@link BaseBuilder2}.
 */
public class BaseLinker<V extends View, C, L, D> extends ViewRouter<C, L, D> {
    private final V view;

    public BaseLinker(V view, C controller, D component) {
        super(controller, component);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}

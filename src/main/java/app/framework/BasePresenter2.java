package app.framework;

import android.content.Context;
import android.view.View;

/**
 * A screen part's view logic over one view; didLoad and willUnload run as its controller is
 * attached and detached.
 */
public class BasePresenter2<V extends View> {
    private final V view;

    public BasePresenter2(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return view.getContext();
    }

    public void didLoad() {
    }

    public void willUnload() {
    }
}

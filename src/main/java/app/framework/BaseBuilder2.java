package app.framework;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a linker with its own view: createView inflates that view against the parent, without
 * adding it; the subclass's build then makes the controller, component and linker around it.
 */
public abstract class BaseBuilder2<V extends View, L, D> extends BaseBuilder<L, D> {

    public BaseBuilder2(D dependency) {
        super(dependency);
    }

    public abstract V inflateView(LayoutInflater inflater, ViewGroup parentViewGroup);

    public V createView(ViewGroup parentViewGroup) {
        return inflateView(LayoutInflater.from(parentViewGroup.getContext()), parentViewGroup);
    }
}

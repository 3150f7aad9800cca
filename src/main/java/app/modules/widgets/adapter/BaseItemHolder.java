package app.modules.widgets.adapter;

import android.view.View;

/**
 * One row of a list: a layout (0 when the holder is itself the row's view), the views found in it,
 * and the item it shows.
 */
public interface BaseItemHolder<T> {

    default int getLayoutResId() {
        return 0;
    }

    /**
     * Takes the row's view once it is inflated; a holder that is its own view needs none.
     */
    default void initViews(View root) {
    }

    void bindData(T data, int position);
}

package app.modules.widgets.adapter;

import android.view.View;

/**
 * Told when a list row is tapped: the row's view, its item and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}

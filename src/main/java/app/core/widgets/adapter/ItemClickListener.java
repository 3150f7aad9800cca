package app.core.widgets.adapter;

import android.view.View;

/**
 * Told when an item of a list is clicked: the view clicked, the item it shows and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, Object item, int position);
}

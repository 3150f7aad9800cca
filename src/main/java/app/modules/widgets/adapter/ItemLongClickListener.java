package app.modules.widgets.adapter;

import android.view.View;

/**
 * Told when a list row is long-pressed; true when the press is consumed.
 */
public interface ItemLongClickListener {
    boolean onItemLongClick(View view, Object item, int position);
}

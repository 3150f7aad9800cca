/*
 * Callbacks for a tap or long press on a list item, with its view, model and position.
 */
package app.tags.callback;

import android.view.View;

import com.lorvodex.tags.library.entity.DefaultAdapterModel;

public interface ItemActionListener {
    void onItemClick(View v, DefaultAdapterModel model, int position);

    void onItemLongClick(View v, DefaultAdapterModel model, int position);
}

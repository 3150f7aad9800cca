/*
 * Caches the child views of one row's root view by id, so a found view is searched for only once;
 * BaseItemProvider wraps each inflated row in one.
 */
package app.modules.widgets.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * The views of one row, looked up by id once and kept.
 */
public class ItemViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return convertView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V get(int id) {
        View view = views.get(id);
        // An id with no view stores null, which reads back as a miss, so that id is searched for
        // again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}

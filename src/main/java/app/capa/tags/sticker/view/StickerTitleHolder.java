/*
 * Holds a sticker title row: its container view and, if one exists, its title text view.
 */
package app.capa.tags.sticker.view;

import android.view.View;
import android.widget.TextView;

public final class StickerTitleHolder {
    public TextView textView;
    public View view;
    public final TextView getTextView() {
        return this.textView;
    }

    public final View getView() {
        return this.view;
    }

    public StickerTitleHolder(View titleView, View view) {
        super();
        // A title view that is not a TextView is stored as null, so getTextView can return null.
        if (!((titleView instanceof TextView))) {
            titleView = null;
        }

        this.textView = ((TextView)titleView);
        this.view = view;
    }
}

/*
 * Click callbacks, one of them also passing a text value.
 */
package app.tags.callback;

import android.view.View;

public interface TextClickListener {
    void onClick(View v);

    void onClickWithText(View v, String text);
}

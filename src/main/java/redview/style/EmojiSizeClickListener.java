/*
 * Handles a click on the emoji-size entry. If the paired EditText holds text that parses as a
 * float, the value is stored through StyleConfig and the red_view_style_setting_no_support string
 * is shown as a toast; otherwise the red_view_style_setting_config_2 string is shown.
 */
package redview.style;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.lorvodex.redview.R;

import app.widgets.toast.ToastUtils;

public final class EmojiSizeClickListener implements View.OnClickListener {
    private final EditText editText;
    /**
     * Used only for its context when the error string is looked up.
     */
    private final View clickedView;
    public EmojiSizeClickListener(EditText editText, View clickedView) {
        this.editText = editText;
        this.clickedView = clickedView;
    }

    @Override
    public final void onClick(View it) {
        String text;
        // With no EditText, String.valueOf on a null Editable gives the text "null", which fails
        // isFloat and leads to the error toast. Float.parseFloat also accepts forms such as 1e2,
        // NaN or text padded with spaces, so those are stored too.
        if (StyleDevkitActions.INSTANCE.isFloat(String.valueOf((this.editText) != null ? (this.editText).getText() : null))) {
            text = String.valueOf((this.editText) != null ? (this.editText).getText() : null);
            StyleConfig.INSTANCE.setEmojiSize(Float.parseFloat(text));
            ToastUtils.showRes(R.string.red_view_style_setting_no_support);
        } else {
            Context context = this.clickedView.getContext();
            text = null;
            // If the context or its resources are missing, text stays null and null is passed to
            // the toast.
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    text = resources.getString(R.string.red_view_style_setting_config_2);
                }
            }

            ToastUtils.show(text);
        }
    }
}

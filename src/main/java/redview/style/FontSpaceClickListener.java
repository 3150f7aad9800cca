/*
 * Handles a click on the font-spacing entry. If the paired EditText holds text that parses as a
 * float, the value is stored through StyleConfig and a toast echoes it; otherwise the
 * red_view_style_setting_config_2 string is shown.
 */
package redview.style;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

import com.lorvodex.redview.R;

import app.widgets.toast.ToastUtils;

public final class FontSpaceClickListener implements View.OnClickListener {
    private final EditText editText;
    /**
     * Used only for its context when the error string is looked up.
     */
    private final View clickedView;
    public FontSpaceClickListener(EditText editText, View clickedView) {
        this.editText = editText;
        this.clickedView = clickedView;
    }

    @Override
    public final void onClick(View it) {
        String text;
        // With no EditText, the text becomes "null", which fails isFloat. Float.parseFloat also
        // accepts forms such as 1e2, NaN or text padded with spaces, so those are stored.
        if (StyleDevkitActions.INSTANCE.isFloat(String.valueOf((this.editText) != null ? (this.editText).getText() : null))) {
            text = String.valueOf((this.editText) != null ? (this.editText).getText() : null);
            StyleConfig.INSTANCE.setFontSpace(Float.parseFloat(text));
            ToastUtils.show("字体间距设置为: " + text);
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

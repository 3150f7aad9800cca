package app.modules.matrix.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a dialog anchored to the bottom of the screen, full width, whose content the caller builds: the callback
 * makes the content view, and once the dialog holds it, fills it in.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Builds and fills the content of a dialog shown by {@link DialogHelper#show}. */
    public interface Callback {
        View getView(Context context);

        void attachContent(Dialog dialog, View view);
    }

    public static Dialog show(Activity activity, Callback callback) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = callback.getView(activity);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        callback.attachContent(dialog, view);
        dialog.show();
        return dialog;
    }
}

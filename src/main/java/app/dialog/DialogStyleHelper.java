package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

/**
 * The app's look for a menu dialog: it sits at the bottom of the screen over a dimmed page, its
 * own rounded panel drawn on a clear window.
 */
public final class DialogStyleHelper {
    private DialogStyleHelper() {
    }

    public static void applyStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.5F);
    }
}

/*
 * Consumes the first back-key event a dialog receives, so the back key cannot close it;
 * DoubleButtonDialog installs the shared INSTANCE in bindViews.
 */
package login.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleButtonBackKeyListener implements DialogInterface.OnKeyListener {
    public static final DoubleButtonBackKeyListener INSTANCE = new DoubleButtonBackKeyListener();

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // keyCode 4 is KeyEvent.KEYCODE_BACK; back events with repeatCount above 0 return false
        // and go to the dialog's default key handling.
        if (keyCode == 4) {
            Intrinsics.checkExpressionValueIsNotNull(event, "event");
            if (event.getRepeatCount() == 0) {
                return true;
            }
        }

        return false;
    }

    public DoubleButtonBackKeyListener() {
    }
}

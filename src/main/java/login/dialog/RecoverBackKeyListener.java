/*
 * Consumes a back-key event (keyCode 4, KeyEvent.KEYCODE_BACK) whose repeatCount is 0, so the back
 * key cannot close RecoverDialog, which installs this INSTANCE; repeated events return false.
 */
package login.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class RecoverBackKeyListener implements DialogInterface.OnKeyListener {
    public static final RecoverBackKeyListener INSTANCE = new RecoverBackKeyListener();

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            Intrinsics.checkExpressionValueIsNotNull(event, "event");
            if (event.getRepeatCount() == 0) {
                return true;
            }
        }

        return false;
    }

    public RecoverBackKeyListener() {
    }
}

/*
 * Modal explanation dialog with a single confirm button. It fills the screen width, stays centered
 * and ignores taps outside it. It reports both its display and the confirm tap to RecoverTrack.
 */
package login.identity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvodex.login.R;

import app.recover.RecoverTrack;
import app.utils.view.ViewUtils2;

import io.reactivex.functions.Consumer;

public final class IdentityExplainDialog extends Dialog {
    public IdentityExplainDialog(Context context) {
        super(context, R.style.identityDialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams layoutParams = null;
        super.onCreate(bundle);
        setContentView(R.layout.login_dialog_identity_explain);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            layoutParams = window2.getAttributes();
        }
        if (layoutParams != null) {
            // -1 is MATCH_PARENT. setAttributes below writes the changed params back so that the
            // width takes effect.
            layoutParams.width = -1;
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(false);
        TextView textView = (TextView) findViewById(R.id.confirmBtn);
        ViewUtils2.throttleClick(textView, new Consumer<Object>() {
            @Override
            public final void accept(Object obj) {
                IdentityExplainDialog.this.dismiss();
                RecoverTrack.INSTANCE.trackTargetConfirm();
            }
        });
        // Dialog.onCreate runs once per dialog instance, on the first show, so this event is
        // tracked once per instance rather than on every show.
        RecoverTrack.INSTANCE.trackModalShow();
    }
}

/*
 * Records a go-to-page tracking event labelled "cancel", with the login-problems item type, each
 * time a dialog using this listener is cancelled; one stateless shared instance serves every
 * dialog.
 */
package app.login.phonepassword;

import android.content.DialogInterface;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;

import app.modules.login.track.LoginTrackHelper;

public final class MenuCancelListener implements DialogInterface.OnCancelListener {
    public static final MenuCancelListener instance = new MenuCancelListener();

    public final void onCancel(DialogInterface dialogInterface) {
        LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.goto_page, "cancel", ItemType.login_problems);
    }
}

/*
 * Records a modal-show tracking event with an empty label and the login-problems item type each
 * time a dialog using this listener is shown; one stateless instance is shared.
 */
package app.login.phonepassword;

import android.content.DialogInterface;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;

import app.modules.login.track.LoginTrackHelper;

public final class MenuShowListener implements DialogInterface.OnShowListener {
    public static final MenuShowListener instance = new MenuShowListener();

    public final void onShow(DialogInterface dialogInterface) {
        LoginTrackHelper.trackEvent(CapaTag.login_full_screen_sms_page, ActionType.modal_show, "", ItemType.login_problems);
    }
}

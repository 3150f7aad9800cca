package app.login.phonepassword;

import android.content.DialogInterface;

import tracker.model.ActionType;
import tracker.model.CapaTag;
import tracker.model.ItemType;

import app.modules.login.tracker.TrackerUtils;

/**
 * Tracks a modal show each time the problems menu appears. It holds no state, so one instance is
 * shared.
 */
public final class MenuShowListener implements DialogInterface.OnShowListener {
    public static final MenuShowListener instance = new MenuShowListener();

    public final void onShow(DialogInterface dialogInterface) {
        TrackerUtils.trackEvent$default(TrackerUtils.INSTANCE, null, null, CapaTag.login_full_screen_sms_page, ActionType.modal_show, null, null, null, null, null, ItemType.login_problems, null, null, null, null, null, false, 65011, null);
    }
}

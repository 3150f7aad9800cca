/*
 * Kotlin one-argument function that ignores the ProfileUpdateEvent it receives and shows a toast
 * with the matrix_has_remove_black_from_list string. UserProfileController passes the shared
 * INSTANCE as the success callback of its unblock request.
 */
package app.profile.user.controller;

import com.lorvodex.matrix.R;
import com.lorvodex.utils.XYUtilsCenter;

import app.profile.status.ProfileUpdateEvent;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlacklistRemovedHandler extends Lambda<Unit> implements Function1<ProfileUpdateEvent, Unit> {
    /**
     * One shared instance is enough, since invoke reads no fields.
     */
    public static final BlacklistRemovedHandler INSTANCE = new BlacklistRemovedHandler();

    public BlacklistRemovedHandler() {
        super(1);
    }

    public final void showBlacklistRemovedToast(ProfileUpdateEvent it) {
        ToastUtils.showMessage(XYUtilsCenter.getContext().getString(R.string.matrix_has_remove_black_from_list));
    }

    @Override
    public Unit invoke(ProfileUpdateEvent obj) {
        showBlacklistRemovedToast(obj);
        return Unit.INSTANCE;
    }
}

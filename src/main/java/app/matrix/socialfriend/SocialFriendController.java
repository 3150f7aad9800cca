/*
 * Handles taps on the contacts entry of the social-friend item. On attach it subscribes to the
 * presenter's click stream, scoped to this controller. Each click stores the tapped UserStatus,
 * tracks the tap, and then checks READ_CONTACTS. If the permission is already held, or once it is
 * granted, a dialog shows counts taken from the stored status. If it is denied and no rationale
 * can be shown, a dialog leading to the app settings is offered. The activity must be injected
 * before any click arrives, because every read of it throws while it is unset.
 */
package app.matrix.socialfriend;

import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.common.utils.AppSettings;
import com.lorvodex.entities.UserStatus;
import app.framework.BaseController;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.base.dialog.FriendCountDialog;
import follow.recommend.tracking.FollowRecommendTracker;
import app.utils.rx.ViewClicks;
import com.lorvodex.utils.core.PermissionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.uber.autodispose.ScopeProvider;

public final class SocialFriendController extends BaseController<SocialFriendPresenter, SocialFriendController, SocialFriendRouter> {
    /**
     * Set by ControllerInjector.injectActivity. It is null until then, and both getActivity and
     * the inline checks throw an uninitialized-property exception in that case.
     */
    public XhsActivity activity;
    /**
     * Holds the last tapped status. It is a field because the grant callback runs later and reads
     * it through showFriendCountDialog.
     */
    public UserStatus userStatus;

    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return xhsActivity;
    }

    @Override
    public void onAttach(Bundle bundle) {
        super.onAttach(bundle);
        // The controller is passed as the ScopeProvider, so the click subscription ends when this
        // controller's scope ends.
        bindClickEvents();
    }

    public final void bindClickEvents() {
        ViewClicks.subscribeWithScope(((SocialFriendPresenter) getPresenter()).statusClicks(), (ScopeProvider) this,
                (Function1<SocialFriendItemBinder.StatusClickInfo, Unit>) statusClickInfo -> {
                    onContactItemClick(statusClickInfo);
                    return Unit.INSTANCE;
                });
    }

    public final void onContactItemClick(SocialFriendItemBinder.StatusClickInfo statusClickInfo) {
        // Stored before the permission check so that the immediate path and the later grant
        // callback both use this item. A second tap before the grant arrives overwrites it.
        this.userStatus = statusClickInfo.getUserStatus();
        FollowRecommendTracker.INSTANCE.trackContactFriendsClick();
        PermissionUtils permissionChecker = PermissionUtils.INSTANCE;
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        // Permission already held: show the dialog at once without making a request.
        if (permissionChecker.hasPermission(xhsActivity, "android.permission.READ_CONTACTS")) {
            showFriendCountDialog();
            return;
        }
        PermissionUtils permissionChecker2 = PermissionUtils.INSTANCE;
        XhsActivity xhsActivity2 = this.activity;
        if (xhsActivity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        // The first callback runs when the permission is granted and the second when it is denied.
        permissionChecker2.requestPermissions(xhsActivity2, new String[]{"android.permission.READ_CONTACTS"},
                (Function0<Unit>) () -> {
                    showFriendCountDialog();
                    return Unit.INSTANCE;
                },
                (Function0<Unit>) () -> {
                    // Permission denied with "don't ask again": point the user to the settings
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_CONTACTS")) {
                        XhsActivity currentActivity = getActivity();
                        String title = getActivity().getString(R.string.matrix_permission_title_tips);
                        String message = getActivity().getString(R.string.matrix_permission_do_not_ask_again_tips);
                        String positive = getActivity().getString(R.string.matrix_permission_positive_tips);
                        String negative = getActivity().getString(R.string.matrix_permission_negative_tips);
                        AppSettings.showGoToSettingsDialog(currentActivity, title, message, positive, negative);
                    }
                    return Unit.INSTANCE;
                });
    }

    public final void showFriendCountDialog() {
        UserStatus userStatus = this.userStatus;
        // Nothing is shown when no status is stored or the status has no contact data. The
        // instanceof test is also false for null, so it repeats the null check.
        if ((userStatus != null ? userStatus.getContact() : null) == null || !(this.userStatus instanceof UserStatus)) {
            return;
        }
        XhsActivity xhsActivity = this.activity;
        if (xhsActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Each re-read of the field is null-checked again. The guard at the top has already
        // returned on null, so on this path these throws are reached only if the field changes in
        // between.
        UserStatus userStatus2 = this.userStatus;
        if (userStatus2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int contactUserCount = userStatus2.getContactUserCount();
        UserStatus userStatus3 = this.userStatus;
        if (userStatus3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int weiboFriendCount = userStatus3.getWeiboFriendCount();
        UserStatus userStatus4 = this.userStatus;
        if (userStatus4 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        int weiboUserCount = userStatus4.getWeiboUserCount();
        UserStatus userStatus5 = this.userStatus;
        if (userStatus5 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The dialog receives three counts and the authorization flag, all read from the same
        // stored status.
        FriendCountDialog.show(xhsActivity, contactUserCount, weiboFriendCount, weiboUserCount, userStatus5.hasWeiboAuthorized());
    }
}

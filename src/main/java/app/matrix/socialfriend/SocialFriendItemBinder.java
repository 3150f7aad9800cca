/*
 * Renders the contacts row of the recommend-friend list for one UserStatus and turns taps on that
 * row into a stream. onCreateViewHolder inflates the row layout. onBindViewHolder fills the icon
 * and the count text through bindViews, then sends throttled clicks on the row container into
 * statusClicks as StatusClickInfo values that wrap the bound status. The presenter exposes
 * statusClicks to the controller, which handles the permission and the dialogs. iconView and
 * countView are shared with the setters and hold the views of the most recently bound holder.
 */
package app.matrix.socialfriend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvodex.entities.UserStatus;
import com.lorvodex.matrix.R;
import multiadapter.BaseItemBinder;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;
import app.core.theme.ThemeUtils;
import com.lorvodex.utils.core.PermissionUtils;
import app.utils.rx.ViewClicks;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class SocialFriendItemBinder extends BaseItemBinder<UserStatus, KotlinViewHolder> {
    /**
     * Reassigned on each bind, so with several holders these point to whichever holder was bound
     * last. The setters do nothing while these are null.
     */
    public ImageView iconView;
    public TextView countView;
    /**
     * One subject serves the binder's whole lifetime. Every holder's click stream feeds into it,
     * and the controller subscribes to it once.
     */
    public final PublishSubject<StatusClickInfo> statusClicks = PublishSubject.create();

    /**
     * A value wrapper for one tap; equals and hashCode depend only on the wrapped status.
     */
    public static final class StatusClickInfo {
        public final UserStatus userStatus;

        public StatusClickInfo(UserStatus userStatus) {
            Intrinsics.checkParameterIsNotNull(userStatus, "userStatus");
            this.userStatus = userStatus;
        }

        public final UserStatus getUserStatus() {
            return this.userStatus;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StatusClickInfo) {
                    if (Intrinsics.areEqual(this.userStatus, ((StatusClickInfo) obj).userStatus)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            UserStatus userStatus = this.userStatus;
            int i = 0;
            if (userStatus != null) {
                i = userStatus.hashCode();
            }
            return i;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("StatusClickInfo(userStatus=");
            stringBuilder.append(this.userStatus);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    public final PublishSubject<StatusClickInfo> getStatusClicks() {
        return this.statusClicks;
    }

    /**
     * Does nothing if no holder has been bound yet.
     */
    public final void setIconResource(int i) {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageResource(i);
        }
    }

    public final void setCountText(String str) {
        Intrinsics.checkParameterIsNotNull(str, "string");
        TextView textView = this.countView;
        if (textView != null) {
            textView.setText(str);
        }
    }

    // Emits a click info carrying the bound item into statusClicks
    public final void bindClicks(KotlinViewHolder kotlinViewHolder, final UserStatus userStatus) {
        // The mask value 1 tells throttleClicks$default to use its default throttle window in
        // place of the 0L passed. The subject itself is the subscriber, so it also receives this
        // stream's terminal events.
        ViewClicks.throttleClicks$default((RelativeLayout) kotlinViewHolder.getContainerView().findViewById(R.id.social_layout_2), 0L, 1, null)
                .map(unit -> new StatusClickInfo(userStatus))
                .subscribe(this.statusClicks);
    }

    public final void bindViews(KotlinViewHolder kotlinViewHolder, UserStatus userStatus) {
        this.iconView = (ImageView) kotlinViewHolder.getContainerView().findViewById(R.id.social_iv_2);
        this.countView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.social_count_tv_2);
        // Light mode and dark mode each use a different icon drawable.
        if (ThemeUtils.isLightMode(kotlinViewHolder.getContext())) {
            setIconResource(R.drawable.matrix_recommend_contact_blue);
        } else {
            setIconResource(R.drawable.matrix_recommend_contact_blue_c_dark_mode);
        }
        String description;
        // The contact description shows only when READ_CONTACTS is granted and friendCount is
        // non-zero; otherwise the placeholder string shows. getContact() is read only after the
        // permission check passes, and a null contact also shows the placeholder.
        if (PermissionUtils.isGranted(new String[]{"android.permission.READ_CONTACTS"}) && userStatus.getContact() != null && userStatus.getContact().friendCount != 0) {
            description = userStatus.getContact().desc;
        } else {
            description = kotlinViewHolder.getContext().getString(R.string.matrix_none_import_friend);
        }
        // getString always returns a non-null string, but a null contact desc would make this
        // check throw before setCountText runs.
        Intrinsics.checkExpressionValueIsNotNull(description, "if (PermissionUtils.isGr…atrix_none_import_friend)");
        setCountText(description);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, UserStatus userStatus) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(userStatus, "item");
        bindViews(kotlinViewHolder, userStatus);
        // Each bind subscribes a new click stream for this holder's row, and that stream captures
        // this item's status.
        bindClicks(kotlinViewHolder, userStatus);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false, so the parent adds the view itself; the inflater only uses the
        // parent for layout parameters.
        View inflate = layoutInflater.inflate(R.layout.matrix_recommend_friend_social_friend, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…al_friend, parent, false)");
        return new KotlinViewHolder(inflate);
    }
}

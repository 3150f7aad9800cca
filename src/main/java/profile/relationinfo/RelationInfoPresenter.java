/*
 * Shows or hides the relation info view for a given UserInfo. When shown, it fills in the avatar
 * row and the relation text from the viewer-to-user relation info.
 */
package profile.relationinfo;

import android.widget.TextView;

import app.framework.BasePresenter2;
import app.profile.status.UserProfileTagsKt;
import app.relation.RelationVisibility;
import app.utils.view.ViewUtils2;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.relationinfo.ProfileUserInfoRelationInfoView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.TripleAvatarView;

import kotlin.jvm.internal.Intrinsics;

public final class RelationInfoPresenter extends BasePresenter2<ProfileUserInfoRelationInfoView> {
    public RelationInfoPresenter(ProfileUserInfoRelationInfoView profileUserInfoRelationInfoView) {
        super(profileUserInfoRelationInfoView);
        Intrinsics.checkParameterIsNotNull(profileUserInfoRelationInfoView, "view");
    }

    public final void render(UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
        // The current user's own profile never shows this section.
        if (UserProfileTagsKt.isMe(userInfo)) {
            ViewUtils2.hide(getView());
            return;
        }
        // RelationVisibility decides from the relation info alone. When it returns false, the view
        // is hidden and its child views are left as they were.
        boolean shouldShow = RelationVisibility.shouldShow(userInfo.getViewerUserRelationInfo());
        if (!shouldShow) {
            ViewUtils2.hide(getView());
            return;
        }
        ViewUtils2.show(getView());
        ((TripleAvatarView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.tripleAvatarView)).setAvatarList(userInfo.getViewerUserRelationInfo().getHeadImage());
        boolean hasRelationText = true;
        // Empty relation text hides only the text line. For example, "" has length 0, so the
        // TextView is hidden while the view and the avatars stay visible.
        if (userInfo.getViewerUserRelationInfo().getRelationInfo().length() == 0) {
            hasRelationText = false;
        }
        if (!hasRelationText) {
            ViewUtils2.hide((TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.relationUserInfoString));
        } else {
            TextView textView = (TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.relationUserInfoString);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.relationUserInfoString");
            textView.setText(userInfo.getViewerUserRelationInfo().getRelationInfo());
            ViewUtils2.show((TextView) getView()._$_findCachedViewById(com.lorvodex.matrix.R.id.relationUserInfoString));
        }
    }
}

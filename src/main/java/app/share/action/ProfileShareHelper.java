/*
 * Builds and shows the share dialog for a user profile. share turns a UserInfo into a ShareEntity,
 * taking its text from buildShareTitle and buildFansSummary. It then hands the entity to a
 * ShareHelper along with the operation items from buildShareTypes, a tracker, an operate handler,
 * a card executor and a ShareCallbackProxy that has no inner listener. All three builders cast the
 * UserInfo to UserInfoImpl, so any other implementation fails with a ClassCastException.
 */
package app.share.action;

import android.app.Activity;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.entities.MiniProgramInfo;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.share.ShareHelper;
import note.share.UserShareCard;
import share.action.UserShareAction;
import share.config.ShareOperateItem;
import app.share.item.ShareItemFactory;
import share.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileShareHelper {
    static {
        // The static block creates one instance and discards it, so the class keeps no state from
        // it.
        new ProfileShareHelper();
    }

    public static final String buildFansSummary(UserInfo userInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // The note-count part is added only when the count is positive. With 3 notes and 12 fans
        // the text is "3", the notes suffix with its comma, "12" and the fans suffix; with 0 notes
        // it is only "12" and the fans suffix.
        if (userInfo.getNdiscovery() > 0) {
            stringBuilder.append(userInfo.getNdiscovery());
            stringBuilder.append("篇笔记,");
        }
        stringBuilder.append(((UserInfoImpl) userInfo).getFans());
        stringBuilder.append("个粉丝");
        String summary = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(summary, "builder.toString()");
        return summary;
    }

    public static final String buildShareTitle(UserInfo userInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("看看");
        stringBuilder.append(((UserInfoImpl) userInfo).getNickname());
        stringBuilder.append("在【示例社区】分享的好东西");
        String title = stringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(title, "builder.toString()");
        return title;
    }

    /**
     * The linked item always comes first. The owner of the profile also gets a setting item,
     * giving two items in total. Anyone else gets a report item plus either unblock, when the
     * profile is already blocked, or block, giving three items.
     */
    public static final List<ShareOperateItem> buildShareTypes(boolean isSelf, boolean isBlocked) {
        List arrayList = new ArrayList();
        arrayList.add(ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null));
        if (isSelf) {
            arrayList.add(ShareItemFactory.createShareItem$default("TYPE_SETTING", null, null, 6, null));
        } else {
            arrayList.add(ShareItemFactory.createShareItem$default("TYPE_REPORT", null, null, 6, null));
            if (isBlocked) {
                arrayList.add(ShareItemFactory.createShareItem$default("TYPE_UNBLOCK", null, null, 6, null));
            } else {
                arrayList.add(ShareItemFactory.createShareItem$default("TYPE_BLOCK", null, null, 6, null));
            }
        }
        return arrayList;
    }

    public static final void share(Activity activity, UserInfo userInfo) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // A null user makes the whole call a no-op, and no dialog is shown.
        if (userInfo != null) {
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setTitle(buildShareTitle(userInfo));
            shareEntity.setDescription(buildFansSummary(userInfo));
            shareEntity.setDefaultImageRes(com.lorvodex.widgets.R.drawable.widgets_user_default_ic);
            shareEntity.setImageUrl(((UserInfoImpl) userInfo).getImages());
            shareEntity.setPageUrl(userInfo.getShareLink());
            shareEntity.setShareType(1);
            MiniProgramInfo miniProgramInfo = userInfo.getMiniProgramInfo();
            // Each mini-program field reads getMiniProgramInfo separately. Missing info leaves the
            // user name null and turns the path into an empty string before the common params are
            // appended.
            shareEntity.setMiniProgramUserName(miniProgramInfo != null ? miniProgramInfo.getUserName() : null);
            miniProgramInfo = userInfo.getMiniProgramInfo();
            String path = miniProgramInfo != null ? miniProgramInfo.getPath() : null;
            if (path == null) {
                path = "";
            }
            shareEntity.setMiniProgramPath(UrlUtils.appendCommonParams$default(path, 0, 2, null));
            ShareHelper shareHelper = new ShareHelper(shareEntity);
            // The owner check compares the profile's user id with the signed-in account, and the
            // result picks between the setting item and the report/block items.
            shareHelper.setTargets(buildShareTypes(AccountManager.isMe(((UserInfoImpl) userInfo).getUserid()), userInfo.getBlocked()));
            shareHelper.setShareTrack(new app.share.track.UserShareAction(userInfo));
            shareHelper.setOperateHandler(new UserShareAction(activity, shareEntity, userInfo));
            shareHelper.setShareExecutor(new UserShareCard(activity, userInfo));
            // The proxy wraps no listener, so cancel, fail and dismiss events go nowhere. A
            // success only triggers the proxy's delayed toast, and only for platforms other than
            // 0, 1 and 2.
            shareHelper.setShareCallback(new ShareCallbackProxy(null));
            shareHelper.setExtraTargets(com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getUserItems());
            ShareHelper.showShareDialog$default(shareHelper, activity, null, null, 6, null);
        }
    }
}

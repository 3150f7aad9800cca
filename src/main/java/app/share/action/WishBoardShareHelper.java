/*
 * Shares a wish board through the share dialog. shareBoard builds a ShareEntity from the owner's
 * nickname, the board's name, description, image and share link. It then gives ShareHelper the
 * board handler, the operation items from buildBoardShareTypes, a board tracker, a
 * ShareCallbackProxy with no inner listener and the board platform items.
 */
package app.share.action;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.account.entities.UserInfoImpl;
import app.share.ShareHelper;
import note.share.WishBoardHandler;
import share.action.WishBoardShareAction;
import app.share.track.BoardShareAction;
import share.config.ShareOperateItem;
import app.share.item.ShareItemFactory;
import share.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class WishBoardShareHelper {
    /**
     * Always returns two items. The owner gets the board item followed by the linked item; anyone
     * else gets the linked item followed by the report item.
     */
    public final List<ShareOperateItem> buildBoardShareTypes(boolean isOwner) {
        List arrayList = new ArrayList();
        if (isOwner) {
            arrayList.add(ShareItemFactory.createShareItem$default("TYPE_BOARD", null, null, 6, null));
        }
        arrayList.add(ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null));
        if (!isOwner) {
            arrayList.add(ShareItemFactory.createShareItem$default("TYPE_REPORT", null, null, 6, null));
        }
        return arrayList;
    }

    public final void shareBoard(Activity activity, WishBoardDetail wishBoardDetail) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(wishBoardDetail, "board");
        ShareEntity shareEntity = new ShareEntity();
        String nickname = wishBoardDetail.getUser().getNickname();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(nickname);
        stringBuilder.append("的专辑,");
        stringBuilder.append(wishBoardDetail.getName());
        shareEntity.setTitle(stringBuilder.toString());
        shareEntity.setDescription(wishBoardDetail.getDesc());
        // The image falls back in order: the cover image, then the board image, then the signed-in
        // account's images value. That last step casts the account to UserInfoImpl.
        if (TextUtils.isEmpty(wishBoardDetail.getCoverImage())) {
            shareEntity.setImageUrl(wishBoardDetail.getImage());
        } else {
            shareEntity.setImageUrl(wishBoardDetail.getCoverImage());
        }
        if (TextUtils.isEmpty(shareEntity.getImageUrl())) {
            shareEntity.setImageUrl(((UserInfoImpl) AccountManager.getUserInfo()).getImages());
        }
        // The stripped link is written back onto the board object, so the handler, tracker and
        // action built below also see the stripped link.
        wishBoardDetail.setShareLink(UrlUtils.stripSid(wishBoardDetail.getShareLink()));
        shareEntity.setPageUrl(wishBoardDetail.getShareLink());
        shareEntity.setShareType(1);
        ShareHelper shareHelper = new ShareHelper(shareEntity);
        shareHelper.setShareExecutor(new WishBoardHandler(activity, wishBoardDetail));
        // The owner check compares the board user's id with the signed-in account.
        shareHelper.setTargets(buildBoardShareTypes(AccountManager.isMe(wishBoardDetail.getUser().getUserid())));
        shareHelper.setShareTrack(new BoardShareAction(wishBoardDetail));
        shareHelper.setShareCallback(new ShareCallbackProxy(null));
        shareHelper.setOperateHandler(new WishBoardShareAction(activity, shareEntity, wishBoardDetail));
        shareHelper.setExtraTargets(com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getBoardItems());
        ShareHelper.showShareDialog$default(shareHelper, activity, null, null, 6, null);
    }
}

/*
 * Shares a search goods page as a link. The goods info's share fields, and an optional mini
 * program path and user name, are copied into a ShareEntity. A ShareHelper dialog is then shown
 * with a goods-specific executor, operate handler and tracker. The operate targets are fixed to
 * the linked entry alone. A null activity or missing share info ends the call without showing
 * anything.
 */
package app.share.action;

import android.app.Activity;

import com.lorvodex.entities.MiniProgramInfo;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareHelper;
import share.action.SearchGoodsShareAction;
import note.share.SearchGoodsShareProvider;
import app.share.track.SearchGoodsTrack;
import com.app.sharesdk.ui.ShareItemFactory;
import share.config.ShareOperateItem;
import app.share.GoodsShareInfo;
import share.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SearchGoodsShareHelper {
    public static final SearchGoodsShareHelper INSTANCE = new SearchGoodsShareHelper();

    /**
     * Returns a fresh list holding only TYPE_LINKED. Nothing in the goods info adds more entries.
     */
    public final List<ShareOperateItem> getShareTypes() {
        List shareTypes = new ArrayList();
        shareTypes.add(app.share.item.ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null));
        return (List) shareTypes;
    }

    public final void shareSearchGoodsPage(Activity activity, GoodsShareInfo searchGoodsPageInfo) {
        // Only the info is checked. A null activity is tolerated and handled just below.
        Intrinsics.checkParameterIsNotNull(searchGoodsPageInfo, "searchGoodsPageInfo");
        if (activity == null) {
            return;
        } else {
            final ShareInfoDetail shareInfo = searchGoodsPageInfo.getShareInfo();
            // A missing share info also ends the call with no dialog.
            if (shareInfo != null) {
                ShareEntity shareEntity = new ShareEntity();
                // Type 1 marks this as a link share, the same value the Poi page sharer uses.
                shareEntity.setShareType(1);
                if (searchGoodsPageInfo.getMiniProgramInfo() != null) {
                    final MiniProgramInfo miniProgramInfo = searchGoodsPageInfo.getMiniProgramInfo();
                    // The getter is read a second time, so this throw only fires if that read
                    // comes back null.
                    if (miniProgramInfo == null) {
                        Intrinsics.throwNpe();
                    }
                    // Common URL parameters are appended to the mini program path. Without mini
                    // program info, those fields stay unset.
                    shareEntity.setMiniProgramPath(UrlUtils.appendCommonParams$default(miniProgramInfo.getPath(), 0, 2, null));
                    shareEntity.setMiniProgramUserName(miniProgramInfo.getUserName());
                }
                shareEntity.setTitle(shareInfo.getTitle());
                shareEntity.setDescription(shareInfo.getContent());
                shareEntity.setImageUrl(shareInfo.getImage());
                shareEntity.setPageUrl(shareInfo.getLink());
                final ShareHelper shareDialog = new ShareHelper(shareEntity);
                // The executor and operate handler both get the original goods info, so they work
                // on the same data the entity was filled from.
                shareDialog.setShareExecutor(new SearchGoodsShareProvider(activity, searchGoodsPageInfo));
                final ShareItemFactory instance = ShareItemFactory.INSTANCE;
                shareDialog.setExtraTargets(instance.getDefaultItemsWithFriend());
                // The targets never vary, unlike the Poi page sharer, which adds a correction
                // entry.
                shareDialog.setTargets(getShareTypes());
                final ShareEntity shareEntity2 = shareEntity;
                final GoodsShareInfo goodsShareInfo2 = searchGoodsPageInfo;
                shareDialog.setOperateHandler(new SearchGoodsShareAction(activity, shareEntity2, goodsShareInfo2));
                shareDialog.setShareTrack(new SearchGoodsTrack(goodsShareInfo2));
                // Called last, once the executor, targets, handler and tracker are all set.
                ShareHelper.showShareDialog$default(shareDialog, activity, null, null, 6, null);
            }
        }

    }
}

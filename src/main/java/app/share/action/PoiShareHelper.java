/*
 * Turns a Poi page's share info into a link ShareEntity and opens a ShareHelper dialog for it.
 * sharePoiPage copies the title, content, image and link, plus an optional mini program path and
 * user name, into the entity. It then wires the dialog with a share executor, the default extra
 * targets, the operate targets from getShareTypes, an operate handler and a tracker before showing
 * it. Nothing is shown when the page has no share info.
 */
package app.share.action;

import android.app.Activity;

import com.lorvodex.entities.MiniProgramInfo;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.List;

import app.share.ShareHelper;
import share.action.PoiShareAction;
import note.share.PoiShareProvider;
import app.share.track.PoiPageShareTrack;
import com.app.sharesdk.ui.ShareItemFactory;
import share.config.ShareOperateItem;
import app.share.PoiPageShareInfo;
import app.share.ShareExtCorrect;
import app.share.ShareExtUrl;
import share.util.UrlUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PoiShareHelper {
    public static final PoiShareHelper INSTANCE = new PoiShareHelper();

    public final List<ShareOperateItem> getShareTypes(PoiPageShareInfo poiPageShareInfo) {
        // Starts as a mutable list holding one TYPE_LINKED item so the correction item can be
        // appended below.
        List shareTypes = kotlin.collections.CollectionsKt.toMutableList(kotlin.collections.CollectionsKt.listOf(app.share.item.ShareItemFactory.createShareItem$default("TYPE_LINKED", null, null, 6, null)));
        CharSequence errUrl = null;
        // A null at any step of extension, correct and url leaves errUrl null. For example, no
        // extension gives just [TYPE_LINKED].
        final ShareExtCorrect shareExt = poiPageShareInfo.getExtension();
        if (shareExt != null) {
            ShareExtUrl correct = shareExt.getCorrect();
            if (correct != null) {
                errUrl = correct.getUrl();
            }
        }
        // The correction entry is offered only when a correction URL exists
        if (errUrl != null && errUrl.length() != 0) {
            shareTypes.add(app.share.item.ShareItemFactory.createShareItem$default("TYPE_CORRECT", null, null, 6, null));
        }
        // The list holds either one item or two, with TYPE_LINKED always first.
        return (List) shareTypes;
    }

    /**
     * Both arguments must be non-null. The dialog is built and shown on every call.
     */
    public final void sharePoiPage(Activity activity, PoiPageShareInfo poiPageShareInfo) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(poiPageShareInfo, "poiPageShareInfo");
        final ShareInfoDetail shareInfo = poiPageShareInfo.getShareInfo();
        // Without share info the method returns silently and no dialog appears.
        if (shareInfo != null) {
            ShareEntity shareEntity = new ShareEntity();
            // Type 1 is set for these link shares, while the screenshot flows in this package set
            // 2.
            shareEntity.setShareType(1);
            if (poiPageShareInfo.getMiniProgramInfo() != null) {
                final MiniProgramInfo miniProgramInfo = poiPageShareInfo.getMiniProgramInfo();
                // The getter is read a second time, so this throw only triggers if that read
                // returns null after the first one did not.
                if (miniProgramInfo == null) {
                    Intrinsics.throwNpe();
                }
                // The mini program path gets UrlUtils' common parameters appended. Without mini
                // program info, the entity gets no path or user name.
                shareEntity.setMiniProgramPath(UrlUtils.appendCommonParams$default(miniProgramInfo.getPath(), 0, 2, null));
                shareEntity.setMiniProgramUserName(miniProgramInfo.getUserName());
            }
            shareEntity.setTitle(shareInfo.getTitle());
            shareEntity.setDescription(shareInfo.getContent());
            shareEntity.setImageUrl(shareInfo.getImage());
            shareEntity.setPageUrl(shareInfo.getLink());
            final ShareHelper shareDialog = new ShareHelper(shareEntity);
            // The executor gets the whole page info, not just the entity fields copied above.
            shareDialog.setShareExecutor(new PoiShareProvider(activity, poiPageShareInfo));
            final ShareItemFactory instance = ShareItemFactory.INSTANCE;
            shareDialog.setExtraTargets(instance.getDefaultItemsWithFriend());
            // The operate targets depend on the correction URL, as computed in getShareTypes.
            shareDialog.setTargets(getShareTypes(poiPageShareInfo));
            final ShareEntity shareEntity2 = shareEntity;
            final PoiPageShareInfo poiPageShareInfo2 = poiPageShareInfo;
            // The operate handler gets the same entity and page info that the dialog shares, so
            // its entries act on identical data.
            shareDialog.setOperateHandler(new PoiShareAction(activity, shareEntity2, poiPageShareInfo2));
            shareDialog.setShareTrack(new PoiPageShareTrack(poiPageShareInfo2));
            // Showing comes last, so every setter above has taken effect before the dialog opens.
            ShareHelper.showShareDialog$default(shareDialog, activity, null, null, 6, null);
        }
    }
}

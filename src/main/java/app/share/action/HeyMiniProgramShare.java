/*
 * Shares a Hey item as a mini program card. shareHeyMiniProgram copies the mini program info into
 * a share entity and attaches a mini program handler and a tracker. When operations are shown, it
 * adds delete and download targets with an operation handler bound to the item's id, session, URL
 * and type. With both operations and title shown, the extra platform targets are cleared and a
 * title dialog handler is added over the operation targets.
 */
package app.share.action;

import android.app.Activity;

import app.share.ShareHelper;
import app.share.ShareViewListener;
import note.share.MiniProgramShareHandler;
import share.action.HeyOperationAction;
import app.share.track.HeyShareTracker;
import app.share.dialog.ShareTitleDialog;
import share.config.ShareOperateItem;
import app.share.item.ShareItemFactory;
import share.util.UrlUtils;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyMiniProgramInfo;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.ArrayList;
import java.util.List;

/** 以小程序形式分享 Hey */
public final class HeyMiniProgramShare {
    public final void shareHeyMiniProgram(
            Activity activity,
            HeyItem heyItem,
            HeyMiniProgramInfo miniProgramInfo,
            boolean showOperation,
            boolean showTitle,
            ShareViewListener onShareListener) {
        // A null activity or null mini program info ends the call without showing anything or
        // invoking the listener.
        if (activity != null) {
            if (miniProgramInfo == null) {
                return;
            }

            ShareEntity shareInfo = new ShareEntity();
            shareInfo.setMiniProgramUserName(miniProgramInfo.getUser_name());
            shareInfo.setMiniProgramPath(UrlUtils.appendCommonParams$default(miniProgramInfo.getPath(), 0, 2, null));
            shareInfo.setShareType(1);
            shareInfo.setTitle(miniProgramInfo.getTitle());
            shareInfo.setDescription(miniProgramInfo.getDesc());
            shareInfo.setImageUrl(miniProgramInfo.getThumb());
            shareInfo.setPageUrl(miniProgramInfo.getWebpage_url());
            ShareHelper shareHelper = new ShareHelper(shareInfo);
            shareHelper.setExtraTargets(com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getHeyItems());
            shareHelper.addHandler(new MiniProgramShareHandler(miniProgramInfo, activity));
            if (showOperation) {
                // showTitle doubles as the fromFeed flag, so a titled dialog lists only delete.
                shareHelper.setTargets(this.buildHeyActions(showTitle));
                shareHelper.setOperateHandler(new HeyOperationAction(activity, heyItem.getId(), heyItem.getSession_id(), heyItem.getUrl(), heyItem.getType()));
            }

            if (showOperation && showTitle) {
                // This replaces the Hey items set above. getTargets is read after setTargets ran,
                // so the title dialog receives the delete list.
                shareHelper.setExtraTargets(new ArrayList());
                shareHelper.addHandler(new ShareTitleDialog(shareHelper.getTargets()));
            }

            if (onShareListener != null) {
                shareHelper.setShareCallback(onShareListener);
            }

            shareHelper.addHandler(new HeyShareTracker(heyItem));
            ShareHelper.showShareDialog$default(shareHelper, activity, null, null, 6, null);
        }
    }

    /**
     * Delete always comes first; download is appended only when fromFeed is false, so false gives
     * two items and true gives one.
     */
    public final List<ShareOperateItem> buildHeyActions(boolean fromFeed) {
        List<ShareOperateItem> data = new ArrayList<>();
        data.add(ShareItemFactory.createShareItem$default("TYPE_HEY_DELETE", null, null, 6, null));
        if (!fromFeed) {
            data.add(ShareItemFactory.createShareItem$default("TYPE_DOWNLOAD", null, null, 6, null));
        }

        return data;
    }
}

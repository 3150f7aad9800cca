/*
 * Shares a note right after posting, and does nothing when the note lacks share info. Otherwise it
 * fills an image share entity with mini program data, a title, a description and a link, and picks
 * targets by whether the first screenshot is a remote URL. It then shows a dialog with a cover
 * snapshot handler given the cover filter's share mask, a note share handler chained to a link
 * handler, and a tracker.
 */
package app.share.action;

import android.app.Activity;
import android.text.TextUtils;

import app.share.ShareDialogPresenter;
import app.share.ShareHelper;
import app.share.ShareViewListener;
import note.share.NoteShareHandler;
import note.share.NoteLinkShareHandler;
import share.action.SaveCoverAction;
import app.share.track.CoverShareTracker;
import app.share.dialog.CoverSnapshotShare;
import app.share.item.ShareItemFactory;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.MiniProgramInfo;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/** 发布笔记的分享 */
public final class NotePostShare {
    public final String imageId;

    public final void shareNotePost(Activity activity, NoteItemBean noteItemBean, List<String> screenshotImg, ShareViewListener shareCallback) {
        ShareInfoDetail shareInfoDetail = noteItemBean.shareInfo;
        if (shareInfoDetail != null) {
            ShareEntity shareInfo = new ShareEntity();
            MiniProgramInfo miniProgramInfo = noteItemBean.miniProgramInfo;
            // Mini program fields are set only when the note carries mini program info.
            if (miniProgramInfo != null) {
                shareInfo.setMiniProgramUserName(miniProgramInfo.getUserName());
                shareInfo.setMiniProgramPath(noteItemBean.miniProgramInfo.getPath());
            }

            shareInfo.setShareType(2);
            if (!TextUtils.isEmpty(shareInfoDetail.getTitle())) {
                shareInfo.setTitle(shareInfoDetail.getTitle());
            } else {
                // A fixed default title is used when the share detail has no title.
                shareInfo.setTitle("\u6211\u5728\u3010\u793a\u4f8b\u5e94\u7528\u3011\u53d1\u5e03\u4e86\u4e00\u7bc7\u7b14\u8bb0");
            }

            shareInfo.setDescription(activity.getString(R.string.sharesdk_cover_snapshot_title));
            // An empty detail link leaves the entity's page URL unset.
            if (!TextUtils.isEmpty(shareInfoDetail.getLink())) {
                shareInfo.setPageUrl(shareInfoDetail.getLink());
            }

            ShareHelper shareHelper = new ShareHelper(shareInfo);
            boolean remoteImage = this.isRemoteImage(screenshotImg);
            String shareMask = null;
            List shareItems;
            // A remote screenshot offers only the TYPE_SHARE_WECHAT item; a local one gets the
            // full cover items list.
            if (remoteImage) {
                shareItems = new ArrayList();
                shareItems.add(ShareItemFactory.createShareItem$default("TYPE_SHARE_WECHAT", null, null, 6, null));
            } else {
                shareItems = com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getCoverItems();
            }

            shareHelper.setExtraTargets(shareItems);
            shareHelper.setOperateHandler(new SaveCoverAction(activity, shareInfo, noteItemBean, "NotePost", screenshotImg));
            shareHelper.setShareCallback(shareCallback);
            // The link handler is the next handler of the note share handler and holds that
            // handler back as its delegate, so each can reach the other. Only the note share
            // handler is added to the helper.
            ShareDialogPresenter nextHandler = new NoteLinkShareHandler(activity, noteItemBean);
            NoteShareHandler dirHandler = new NoteShareHandler(activity, noteItemBean, this.imageId, "NotePost", screenshotImg, nextHandler);
            nextHandler.setDelegate(dirHandler);
            // shareMask stays null when the note has no cover or the cover has no filter.
            ImageBean cover = noteItemBean.cover;
            if (cover != null) {
                XhsFilterModel filter = cover.getFilter();
                if (filter != null) {
                    shareMask = filter.getShareMask();
                }
            }

            shareHelper.addHandler(new CoverSnapshotShare(screenshotImg, shareMask));
            shareHelper.addHandler(dirHandler);
            shareHelper.addHandler(new CoverShareTracker(noteItemBean));
            ShareHelper.showShareDialog$default(shareHelper, activity, "NotePost", null, 4, null);
        }
    }

    /**
     * True only when the list has at least one entry and the first begins with lowercase "http",
     * compared case-sensitively. For example, an "https..." path is true, while "/sdcard/a.jpg",
     * an upper-case "HTTP..." path and an empty list are false.
     */
    public final boolean isRemoteImage(List<String> imagePaths) {
        boolean remote;
        if (imagePaths.size() >= 1) {
            remote = StringsKt.startsWith(imagePaths.get(0), "http", false);
        } else {
            remote = false;
        }

        return remote;
    }

    public NotePostShare(String imageId) {
        this.imageId = imageId;
    }
}

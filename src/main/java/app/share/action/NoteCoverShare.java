/*
 * Shares a note's cover snapshot. shareNoteCover builds an image share entity from the first
 * snapshot path, strips the sid from the note's share link, stores it back on the note and picks
 * the page URL. It then dismisses any dialog this instance opened before and shows a new one with
 * a snapshot handler, a note share handler, a tracker, cover targets and a save-cover operation.
 * The tracker reads mode, source and position at call time, so the setters must run before
 * sharing.
 */
package app.share.action;

import android.app.Activity;
import android.text.TextUtils;

import app.share.ShareHelper;
import note.share.NoteShareHandler;
import share.action.SaveCoverAction;
import app.share.track.NoteShareTracker;
import app.share.dialog.CoverSnapshotShare;
import share.util.UrlUtils;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NoteCoverShare {
    /**
     * Holds the helper from the latest call so the next call can dismiss its dialog.
     */
    public ShareHelper shareController;
    public int mode;
    public String source = "";
    public int position;
    public final String imageId;

    static {
        new Companion(null);
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void shareNote(Activity activity, NoteItemBean noteItemBean, List<String> imagePath) {
        this.shareNoteCover(activity, noteItemBean, imagePath);
    }

    public final void shareNoteCover(Activity activity, NoteItemBean noteItemBean, List<String> imagePath) {
        ShareEntity shareInfo = new ShareEntity();
        shareInfo.setShareType(2);
        // imagePath must be non-empty; only its first entry becomes the entity's image.
        shareInfo.setImagePath(imagePath.get(0));
        shareInfo.setDescription(activity.getString(R.string.sharesdk_cover_snapshot_title));
        ShareInfoDetail shareInfoDetail = noteItemBean.shareInfo;
        // This rewrites the note's own share_link, so later readers of the note also see the
        // stripped link.
        noteItemBean.share_link = UrlUtils.stripSid(noteItemBean.share_link);
        if (shareInfoDetail != null) {
            String link;
            // A non-empty detail link wins; otherwise the stripped share_link is used. Without
            // shareInfo no page URL is set at all.
            if (TextUtils.isEmpty(shareInfoDetail.getLink())) {
                link = noteItemBean.share_link;
            } else {
                link = shareInfoDetail.getLink();
            }

            shareInfo.setPageUrl(link);
        }

        ShareHelper oldController = this.shareController;
        if (oldController != null) {
            oldController.dismissDialog();
        }

        ShareHelper controller = new ShareHelper(shareInfo);
        this.shareController = controller;
        controller.addHandler(new CoverSnapshotShare(imagePath, null, 2, null));
        controller.addHandler(new NoteShareHandler(activity, noteItemBean, this.imageId, "Cover", imagePath, null));
        List noteCoverItems = com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getNoteCoverItems();
        controller.addHandler(new NoteShareTracker(activity, noteItemBean, this.mode, this.source, this.position));
        controller.setExtraTargets(noteCoverItems);
        controller.setOperateHandler(new SaveCoverAction(activity, shareInfo, noteItemBean, "Cover", imagePath));
        controller.setShareCallback(new ShareCallbackProxy(null));
        ShareHelper.showShareDialog$default(controller, activity, "Cover", null, 4, null);
    }

    public NoteCoverShare(String imageId) {
        this.imageId = imageId;
        this.source = "";
        // Position stays -1 and source stays empty until their setters run; mode stays 0.
        this.position = -1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

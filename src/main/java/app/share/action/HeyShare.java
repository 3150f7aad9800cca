/*
 * Shares a Hey item's cover as an image. shareHeyCover builds an image share entity from the
 * item's placeholder and its mini program web page URL, and dismisses any dialog this instance
 * opened before. It then sets up a new ShareHelper with a screenshot dialog, a Hey share handler,
 * a tracker, note cover targets and a download operation, and shows it under the "Cover" source.
 * shareHey just forwards to it.
 */
package app.share.action;

import android.app.Activity;

import app.share.ShareHelper;
import note.share.HeyShareHandler;
import share.action.ShareHeyDownloadAction;
import app.share.track.HeyShareTracker;
import app.share.dialog.ScreenshotShareDialog;
import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.entities.hey.HeyMiniProgramInfo;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class HeyShare {
    /**
     * Holds the helper from the latest shareHeyCover call so the next call can dismiss its dialog;
     * it stays null until the first call.
     */
    public ShareHelper shareController;
    public String text = "";

    static {
        new Companion(null);
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void shareHey(Activity activity, HeyItem heyItem, List<String> imagePath) {
        this.shareHeyCover(activity, heyItem, imagePath);
    }

    public final void shareHeyCover(Activity activity, HeyItem heyItem, List<String> imagePath) {
        ShareEntity shareInfo = new ShareEntity();
        shareInfo.setShareType(2);
        // The entity's image comes from the item's placeholder, not from imagePath, which goes to
        // the screenshot dialog and the handlers instead.
        shareInfo.setImagePath(heyItem.getPlaceholder());
        shareInfo.setDescription(activity.getString(R.string.sharesdk_hey_cover_snapshot_title));
        HeyMiniProgramInfo miniProgramInfo = heyItem.getMini_program_info();
        String webpageUrl;
        // Falls back to an empty page URL when the item has no mini program info or that info has
        // no web page URL.
        if (miniProgramInfo == null || (webpageUrl = miniProgramInfo.getWebpage_url()) == null) {
            webpageUrl = "";
        }
        shareInfo.setPageUrl(webpageUrl);

        // Dismissing first keeps at most one dialog per instance open when shareHeyCover runs
        // again.
        ShareHelper oldController = this.shareController;
        if (oldController != null) {
            oldController.dismissDialog();
        }

        ShareHelper controller = new ShareHelper(shareInfo);
        this.shareController = controller;
        controller.addHandler(new ScreenshotShareDialog(imagePath, null, 2, null));
        controller.addHandler(new HeyShareHandler(activity, heyItem, "Cover", imagePath));
        List noteCoverItems = com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getNoteCoverItems();
        controller.addHandler(new HeyShareTracker(heyItem));
        controller.setExtraTargets(noteCoverItems);
        controller.setOperateHandler(new ShareHeyDownloadAction(activity, shareInfo, heyItem, "Cover", imagePath));
        controller.setShareCallback(new ShareCallbackProxy(null));
        ShareHelper.showShareDialog$default(controller, activity, "Cover", null, 4, null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

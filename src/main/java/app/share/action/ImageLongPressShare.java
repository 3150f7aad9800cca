/*
 * Shares a single image of a note after a long press. shareImage picks the image by index, takes
 * the note's user and sets operation targets from the note's long-press function entries. It then
 * shows an image share dialog with a share handler, an image action and a feed tracker that
 * records both the index and the stored position.
 */
package app.share.action;

import android.app.Activity;

import app.share.ShareHelper;
import note.share.NoteImageShareHandler;
import share.action.NoteImageAction;
import app.share.track.FeedShareTracker;
import share.config.ShareOperateFilter;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.LongPressShareInfo;
import com.lorvodex.entities.MultiItemBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.List;

/** 对单个图片进行分享 */
public final class ImageLongPressShare {
    public final XhsActivity activity;
    public final NoteItemBean noteItem;
    /**
     * Passed unchanged to FeedShareTracker with each shared image index.
     */
    public final int position;

    public final void shareImage(int index) {
        // The note must be a MultiItemBean and index must fall inside its image list, or the cast
        // or List.get throws before any dialog appears.
        Object imgItem = ((MultiItemBean) this.noteItem).getImagesList().get(index);
        ImageBean image = (ImageBean) imgItem;
        BaseUserBean user = ((MultiItemBean) this.noteItem).getUser();
        ShareEntity shareInfo = new ShareEntity();
        ShareHelper shareHelper = new ShareHelper(shareInfo);
        shareHelper.setExtraTargets(com.app.sharesdk.ui.ShareItemFactory.INSTANCE.getNoteImageItems());
        LongPressShareInfo longPressShareInfo = this.noteItem.longPressShareInfo;
        List functionEntries;
        // A note without long-press info or entries yields an empty list, so filterOperates
        // receives an empty list instead of null.
        if (longPressShareInfo == null || (functionEntries = longPressShareInfo.getFunctionEntries()) == null) {
            functionEntries = CollectionsKt.emptyList();
        }

        shareHelper.setTargets(ShareOperateFilter.filterOperates(functionEntries));
        shareInfo.setShareType(2);
        shareHelper.addHandler(new NoteImageShareHandler(this.activity, this.noteItem, image, user));
        shareHelper.setOperateHandler(new NoteImageAction(this.activity, this.noteItem, image, user));
        shareHelper.addHandler(new FeedShareTracker(this.noteItem, index, this.position));
        Activity act = this.activity;
        String title = act.getString(R.string.sharesdk_share_img_to);
        ShareHelper.showShareDialog$default(shareHelper, act, null, title, 2, null);
    }

    public ImageLongPressShare(XhsActivity activity, NoteItemBean noteItemBean, int position) {
        super();
        this.activity = activity;
        this.noteItem = noteItemBean;
        this.position = position;
    }

    // 未指定 position 时使用 2
    public ImageLongPressShare(XhsActivity activity, NoteItemBean noteItemBean, int position, int mask, DefaultConstructorMarker marker) {
        // Mask bit 4 stands for the third argument, position.
        this(activity, noteItemBean, (mask & 4) != 0 ? 2 : position);
    }
}

/*
 * Handles two operations on one image of a note: saving the image through ImageSaver, or opening
 * an image search page for it. The operate string picks the branch, and any other value does
 * nothing. All four constructor arguments must be non-null and are kept for these two calls.
 */
package share.action;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.ImageBean;
import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.XhsFilterModel;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.pages.ImageSearchPage;
import com.lorvodex.pages.Page;
import com.lorvodex.pages.PageExtensionsKt;

import app.share.ShareOperateHandler;
import app.share.save.ImageSaver;

import kotlin.jvm.internal.Intrinsics;

public final class NoteImageAction extends ShareOperateHandler {
    public final XhsActivity activity;
    public final ImageBean imageInfo;
    public final NoteItemBean noteItem;
    /**
     * Only its red id is read, and it is passed to the saver together with the image's file id.
     */
    public final BaseUserBean userBean;

    public NoteImageAction(XhsActivity xhsActivity, NoteItemBean noteItemBean, ImageBean imageBean, BaseUserBean baseUserBean) {
        Intrinsics.checkParameterIsNotNull(xhsActivity, "activity");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(imageBean, "imageInfo");
        Intrinsics.checkParameterIsNotNull(baseUserBean, "userBean");
        this.activity = xhsActivity;
        this.noteItem = noteItemBean;
        this.imageInfo = imageBean;
        this.userBean = baseUserBean;
    }

    @Override
    public void handleOperate(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        int hashCode = operate.hashCode();
        // The hash test narrows the branch and equals confirms it: TYPE_DOWNLOAD_IMAGE saves the
        // image, TYPE_DETECT_IMAGE opens the search page, and anything else is ignored.
        if (hashCode != -662087292) {
            if (hashCode == 459117161 && operate.equals("TYPE_DOWNLOAD_IMAGE")) {
                String fileid = this.imageInfo.getFileid();
                String redId = this.userBean.getRedId();
                String realUrl = this.imageInfo.getRealUrl();
                XhsFilterModel filter = this.imageInfo.getFilter();
                // When the image has no filter, null is passed as the filter path, so getPath is
                // never called on a missing filter.
                ImageSaver.INSTANCE.saveImage(this.activity, fileid, redId, realUrl, filter == null ? null : filter.getPath());
            }
        } else if (operate.equals("TYPE_DETECT_IMAGE")) {
            Page imageSearchPage = new ImageSearchPage(this.noteItem, this.imageInfo);
            // One page object supplies both the route url and the bundle of extras, so the note
            // and the image reach the search screen together, launched from this activity.
            Routers.build(imageSearchPage.getUrl()).with(PageExtensionsKt.toBundle(imageSearchPage)).open(this.activity);
        }
    }
}

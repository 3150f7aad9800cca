/*
 * Shares a note, sending WeChat friend (0) and mini-program (2) shares to an optional
 * ShareDialogPresenter. doShare and prepareData test the same condition, so both steps of one
 * share go to the same handler. All other shares go through CoverShareHelper, which builds the
 * cover from the cover and image paths and then shares through shareWithFallback. On failure,
 * dialogs are dismissed and the error is logged. prepareData attaches a ShareTracker and rewrites
 * the Weibo description.
 */
package note.share;

import android.app.Activity;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.util.List;

import app.error.ErrorLogger;
import app.share.ShareDialogPresenter;
import app.share.ShareHandler;
import app.share.action.CoverShareHelper;
import app.share.track.ShareTracker;
import kotlin.Unit;

public final class NoteShareHandler extends ShareHandler {
    public final Activity activity;
    public final NoteItemBean noteItemBean;
    public final String source;
    // 可为空；不为空时微信好友和小程序分享交给它处理
    public final ShareDialogPresenter shareListener;
    public final String coverPath;
    public final String imagePath;

    public NoteShareHandler(Activity activity,
                            NoteItemBean noteItemBean,
                            String imageId,
                            String source,
                            List<String> imagePathList,
                            ShareDialogPresenter shareListener) {
        this.activity = activity;
        this.noteItemBean = noteItemBean;
        this.source = source;
        this.shareListener = shareListener;
        // With two or more paths, the second is the cover and the first is the image; with one
        // path, both use it. An empty list throws IndexOutOfBoundsException.
        coverPath = imagePathList.size() > 1 ? imagePathList.get(1) : imagePathList.get(0);
        imagePath = imagePathList.get(0);
    }

    @Override
    public void doShare(final ShareEntity shareEntity) {
        // The page URL is stored on the note before branching, so both the delegate and
        // CoverShareHelper see the share link.
        noteItemBean.share_link = shareEntity.getPageUrl();
        //微信好友和小程序分享交给shareListener处理
        if (shareListener != null && (shareEntity.getSharePlatform() == 0 || shareEntity.getSharePlatform() == 2)) {
            shareListener.doShare(shareEntity);
            return;
        }
        // This is reached only when there is no delegate or the platform is neither 0 nor 2.
        new CoverShareHelper(activity, noteItemBean, source, coverPath, imagePath).share(
                shareEntity, false, entity -> {
            shareWithFallback(shareEntity);
            return Unit.INSTANCE;
        }, throwable -> {
            // On failure nothing is shared; the dialogs are dismissed and the throwable is logged.
            dismissAll();
            ErrorLogger.logError(throwable);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void prepareData(ShareEntity shareEntity) {
        if (shareListener != null && (shareEntity.getSharePlatform() == 0 || shareEntity.getSharePlatform() == 2)) {
            // Share type 1 is set before delegating, and this path skips the tracker and the
            // superclass preparation.
            shareEntity.setShareType(1);
            shareListener.prepareData(shareEntity);
            return;
        }
        setListener(new ShareTracker("share_note_cover"));
        //微博分享在文案后追加提示和链接
        if (shareEntity.getSharePlatform() == 3) {
            String link = shareEntity.getPageUrl();
            String title = shareEntity.getTitle();
            shareEntity.setDescription(String.valueOf(title + activity.getString(R.string.sharesdk_weibo_format_tips) + link));
        }
        super.prepareData(shareEntity);
    }
}

/*
 * Saves a note's cover image to the device's camera folder when "TYPE_DOWNLOAD" arrives.
 * handleOperate requests a permission. Once it is granted, downloadCover shows a progress dialog,
 * lets CoverShareHelper produce the image, copies the result into the camera directory and reports
 * the channel. The dialog field is created lazily and is shared by showDialog and dismissDialog.
 * showSaveToast uses a longer toast for video notes.
 */
package share.action;

import android.app.Activity;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import share.callback.ShareFileHelper;
import app.utils.StringUtils;
import app.error.ErrorLogger;
import app.common.utils.AppSettings;
import app.share.ShareOperateHandler;
import app.share.action.CoverShareHelper;
import app.share.track.ShareTracker;
import share.util.FileCopier;
import app.widgets.ActivityDialog;
import app.widgets.toast.ToastUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;

public final class SaveCoverAction extends ShareOperateHandler {

    public final String coverPath;

    public final String imagePath;

    public ActivityDialog dialog;

    public final Activity activity;

    public final ShareEntity shareEntity;

    public final NoteItemBean noteItemBean;

    public final String source;

    public SaveCoverAction(Activity activity, ShareEntity shareEntity, NoteItemBean noteItemBean, String source,
            List<String> imagePath) {
        super();
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.noteItemBean = noteItemBean;
        this.source = source;
        // The second image, when present, is used as the cover.
        if (imagePath.size() > 1) {
            this.coverPath = imagePath.get(1);
        } else {
            this.coverPath = imagePath.get(0);
        }
        // An empty list makes get(0) throw IndexOutOfBoundsException. [a] gives a for both paths,
        // while [a, b] gives cover b and image a.
        this.imagePath = imagePath.get(0);
    }

    @Override
    public void handleOperate(String operate) {
        switch (operate) {
            case "TYPE_DOWNLOAD":
                // The download starts from the callback only when the permission is granted. A
                // denial does nothing further.
                AppSettings.requestPermission(activity, 2, granted -> {
                    if (granted) {
                        downloadCover();
                    }
                    return Unit.INSTANCE;
                });
                break;
            default:
                break;
        }
    }

    public final void downloadCover() {
        ShareTracker tracker = new ShareTracker("share_note_download_cover");
        // The note's share_link is set to the entity's page URL before the helper is built with
        // this note.
        noteItemBean.share_link = shareEntity.getPageUrl();
        showDialog(activity);
        new CoverShareHelper(activity, noteItemBean, source, coverPath, imagePath).share(shareEntity, true, entity -> {
            dismissDialog();
            // The copy is tried only when the camera directory already exists. Otherwise success
            // just closes the dialog and reports.
            if (new File(ShareFileHelper.instance.getCameraDir()).exists()) {
                String destination = shareEntity.getImagePath();
                // The image path the entity holds after the helper runs is preferred. When it is
                // null, the first original image path is copied instead.
                if (destination == null) {
                    destination = imagePath;
                }
                saveImage(destination);
            }
            // The channel is reported only on success. The error branch does not report.
            ShareTracker.reportChannel$default(tracker, 0, 1, null);
            return Unit.INSTANCE;
        }, error -> {
            dismissDialog();
            // On failure the dialog is closed and a save-photo tip is shown before the error is
            // logged.
            showSaveToast(StringUtils.getString(R.string.sharesdk_save_photo_tips));
            ErrorLogger.logError(error);
            return Unit.INSTANCE;
        });
    }

    public final void ensureDialog(Activity activity) {
        // The dialog is built once, bound to the first activity passed in, and reused by later
        // downloads.
        if (dialog == null) {
            dialog = ActivityDialog.create(activity);
        }
    }

    public final void dismissDialog() {
        ActivityDialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showDialog(Activity activity) {
        ensureDialog(activity);
        ActivityDialog dialog = this.dialog;
        // Showing is skipped while the activity is finishing or destroyed, because a dialog cannot
        // be attached to a window that is going away.
        if (dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public final void saveImage(String destination) {
        File imageFile = new File(destination);
        // A missing source file produces neither a copy nor a toast.
        if (imageFile.exists()) {
            FileCopier.copy(destination, ShareFileHelper.instance.getCameraDir());
            // The success path is the directory plus the source file's name, so source /tmp/x.jpg
            // gives dir/x.jpg.
            String newFilePath = ShareFileHelper.instance.getCameraDir() + File.separator + imageFile.getName();
            showSaveToast(StringUtils.getString(R.string.sharesdk_save_succeed, newFilePath));
        }
    }

    public final void showSaveToast(String message) {
        // Video notes get the long toast. Every other type, a null type included, gets the short
        // one.
        if ("video".equals(noteItemBean.getType())) {
            ToastUtils.showLongToast(message);
            return;
        }
        ToastUtils.showToast(message);
    }
}

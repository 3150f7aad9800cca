/*
 * Downloads a hey clock-in snapshot when TYPE_DOWNLOAD arrives. It asks AppSettings for a
 * permission first. If granted, HeyClockInSnapshot prepares the image while a progress dialog is
 * shown, and the file is then copied into the camera directory. Control flows from handleOperate
 * to the permission callback, then downloadCover, then a success or error callback; both callbacks
 * dismiss the dialog first. progressDialog is the shared state: it is created on first use and
 * reused by later downloads, and the outcome reaches the user as toasts.
 */
package share.action;

import android.app.Activity;
import android.app.Dialog;

import com.lorvodex.entities.hey.HeyItem;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.io.File;
import java.util.List;

import app.error.ErrorLogger;
import app.common.utils.AppSettings;
import app.share.ShareOperateHandler;
import app.share.action.HeyClockInSnapshot;
import app.share.track.ShareTracker;
import share.util.FileCopier;
import share.callback.ShareFileHelper;
import app.utils.StringUtils;
import app.widgets.ActivityDialog;
import app.widgets.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShareHeyDownloadAction extends ShareOperateHandler {
    public final Activity activity;
    public final String coverPath;
    public final String firstImagePath;
    public final HeyItem heyItem;
    /**
     * Null until the first showDialog call; ensureDialog creates it once and later calls reuse it.
     */
    public ActivityDialog progressDialog;
    public final ShareEntity shareEntity;
    public final String source;

    /**
     * imagePath must hold at least one entry, because get(0) is read in either case; with a single
     * entry the cover and the first image are the same path.
     */
    public ShareHeyDownloadAction(Activity activity, ShareEntity shareEntity, HeyItem heyItem, String source, List<String> imagePath) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(shareEntity, "shareEntity");
        Intrinsics.checkParameterIsNotNull(heyItem, "heyItem");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
        this.activity = activity;
        this.shareEntity = shareEntity;
        this.heyItem = heyItem;
        this.source = source;
        // the cover is the second image when there is more than one
        this.coverPath = imagePath.size() > 1 ? imagePath.get(1) : imagePath.get(0);
        // For paths [a, b, c], coverPath is b and firstImagePath is a; for [a] alone, both are a.
        this.firstImagePath = imagePath.get(0);
    }

    /**
     * Does nothing if no dialog has been created yet or it is already hidden, so both callbacks
     * can call it unconditionally.
     */
    public final void dismissDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void downloadCover() {
        // Captured by the success callback, so a channel report is made only after a successful
        // download.
        final ShareTracker shareTracker = new ShareTracker("share_hey_download_cover");
        // Shown before the snapshot work starts, and each callback dismisses it, so it stays up
        // while the image is prepared.
        showDialog(this.activity);
        final class DownloadSuccessCallback extends Lambda implements Function1 {
            DownloadSuccessCallback() {
                super(1);
            }

            public final void onDownloaded(ShareEntity shareEntity) {
                Intrinsics.checkParameterIsNotNull(shareEntity, "it");
                ShareHeyDownloadAction.this.dismissDialog();
                // If the camera directory does not exist, nothing is copied and no success toast
                // appears, but the channel is still reported.
                if (new File(ShareFileHelper.instance.getCameraDir()).exists()) {
                    ShareHeyDownloadAction shareHeyDownloadAction = ShareHeyDownloadAction.this;
                    String path = shareHeyDownloadAction.shareEntity.getImagePath();
                    // Falls back to the first image when the entity has no image path after
                    // preparation.
                    if (path == null) {
                        path = shareHeyDownloadAction.firstImagePath;
                    }
                    shareHeyDownloadAction.saveFile(path);
                }
                // Runs after the save attempt, whether or not a file was actually copied.
                ShareTracker.reportChannel$default(shareTracker, 0, 1, null);
            }

            @Override
            public Object invoke(Object obj) {
                onDownloaded((ShareEntity) obj);
                return Unit.INSTANCE;
            }
        }
        final class DownloadErrorCallback extends Lambda implements Function1 {
            DownloadErrorCallback() {
                super(1);
            }

            public final void onDownloadError(Throwable throwable) {
                Intrinsics.checkParameterIsNotNull(throwable, "it");
                ShareHeyDownloadAction.this.dismissDialog();
                ShareHeyDownloadAction shareHeyDownloadAction = ShareHeyDownloadAction.this;
                // On failure nothing is saved: the user sees the save-photo tip and the throwable
                // goes to the error log.
                String message = StringUtils.getString(R.string.sharesdk_save_photo_tips);
                Intrinsics.checkExpressionValueIsNotNull(message, "StringUtils.getString(R.…sharesdk_save_photo_tips)");
                shareHeyDownloadAction.showToast(message);
                ErrorLogger.log(throwable);
            }

            @Override
            public Object invoke(Object obj) {
                onDownloadError((Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        // The success callback ignores its argument and reads the image path from
        // this.shareEntity, the same object passed in here.
        new HeyClockInSnapshot(this.activity, this.heyItem, this.source, this.coverPath, this.firstImagePath).prepareAndShare(this.shareEntity, true, new DownloadSuccessCallback(), new DownloadErrorCallback());
    }

    /**
     * The dialog is bound to the activity given on the first call; later calls with a different
     * activity keep that first dialog.
     */
    public final void ensureDialog(Activity activity) {
        if (this.progressDialog == null) {
            this.progressDialog = ActivityDialog.create(activity);
        }
    }

    /**
     * A missing source file is skipped with no toast. For source /x/a.jpg and camera directory D,
     * the success toast shows D, the separator, then a.jpg.
     */
    public final void saveFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            FileCopier.copy(path, ShareFileHelper.instance.getCameraDir());
            StringBuilder builder = new StringBuilder();
            builder.append(ShareFileHelper.instance.getCameraDir());
            builder.append(File.separator);
            builder.append(file.getName());
            String newFilePath = builder.toString();
            String message = StringUtils.getString(R.string.sharesdk_save_succeed, new Object[]{newFilePath});
            Intrinsics.checkExpressionValueIsNotNull(message, "StringUtils.getString(R.…ave_succeed, newFilePath)");
            showToast(message);
        }
    }

    public final void showDialog(Activity activity) {
        ensureDialog(activity);
        Dialog dialog = this.progressDialog;
        // Skips showing the dialog when the activity is finishing or destroyed, so no window is
        // opened on an activity that is going away.
        if (dialog != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    public final void showToast(String message) {
        ToastUtils.showText(message);
    }

    @Override
    public void handleOperate(String operate) {
        Intrinsics.checkParameterIsNotNull(operate, "operate");
        // Only TYPE_DOWNLOAD is handled: the hash test narrows the branch and equals confirms it.
        if (operate.hashCode() == -668343315 && operate.equals("TYPE_DOWNLOAD")) {
            final class DownloadPermissionCallback extends Lambda implements Function1 {
                DownloadPermissionCallback() {
                    super(1);
                }

                public final void onPermissionResult(boolean granted) {
                    // A denied permission ends the flow with no dialog and no toast.
                    if (granted) {
                        ShareHeyDownloadAction.this.downloadCover();
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    onPermissionResult(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }
            }
            // The download starts only from this callback, once the permission result has arrived.
            AppSettings.requestPermission(this.activity, 2, new DownloadPermissionCallback());
        }
    }
}

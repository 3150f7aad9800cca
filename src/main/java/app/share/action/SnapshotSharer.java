/*
 * Shares a note screenshot stored at a local path. shareScreenshot loads the file as a bitmap
 * behind a non-cancelable progress dialog, and buildAndShare then fills an image ShareEntity and
 * opens a screenshot-style ShareHelper dialog. Before Android M, the load is posted 350 ms later
 * and skipped if the activity is finishing or destroyed by then. A failed load still opens the
 * dialog, just without a bitmap. The instance weakly remembers the last dialog so a new share
 * first dismisses it, and it carries tracking values and a start time that should be set before
 * sharing.
 */
package app.share.action;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.ShareInfoDetail;
import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;

import java.lang.ref.WeakReference;

import app.share.ShareHelper;
import note.share.ScreenshotShareHandler;
import app.share.track.NoteShareTrack;
import com.app.sharesdk.ui.ShareItemFactory;
import app.share.dialog.ShareDialog;
import share.util.BitmapLoadCallback;
import share.util.ShareBitmapUtils;
import share.util.UrlUtils;
import app.utils.display.DensityUtils;
import app.widgets.ActivityDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SnapshotSharer {
    /**
     * Stays -1 until setCardPosition is called, and is passed unchanged to the note share tracker.
     */
    public int cardPosition = -1;
    /**
     * Stays empty until setPageSource is called. It is used only by the tracker.
     */
    public String pageSource = "";
    /**
     * Held weakly so the sharer does not keep an old dialog helper alive. It is used only to
     * dismiss the previous dialog.
     */
    public WeakReference<ShareHelper> shareDialog;
    /**
     * Stays 0 unless markStartTime is called. It is handed to the ShareDialog style in
     * buildAndShare.
     */
    public long startTime;
    /**
     * Stays 0 until setPageType is called, and is passed to the tracker.
     */
    public int pageType;

    public SnapshotSharer() {
        super();
    }

    /**
     * Builds an image share (type 2) for the file at path. The bitmap is null when loading failed.
     */
    public final void buildAndShare(Activity activity, NoteItemBean noteItemBean, String path, Bitmap bitmap) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareType(2);
        shareEntity.setImagePath(path);
        shareEntity.setDescription(activity.getString(R.string.sharesdk_cover_snapshot_title));
        ShareInfoDetail detail = noteItemBean.shareInfo;
        // The stripped link is written back onto the caller's note object before it can serve as
        // the fallback URL below.
        noteItemBean.share_link = UrlUtils.stripSid(noteItemBean.share_link);
        // With no share info, the entity gets no page URL at all.
        if (detail != null) {
            String url;
            // Fall back to the note's own link when the share info has none
            if (TextUtils.isEmpty((CharSequence) detail.getLink())) {
                url = noteItemBean.share_link;
                Intrinsics.checkExpressionValueIsNotNull(url, "noteItemBean.share_link");
            } else {
                url = detail.getLink();
            }
            shareEntity.setPageUrl(url);
        }
        // Closes this sharer's previous dialog, if it is still alive, before a new one opens.
        if (shareDialog != null) {
            ShareHelper handler = shareDialog.get();
            if (handler != null) {
                handler.dismissDialog();
            }
        }
        ShareHelper dialogHandler = new ShareHelper(shareEntity);
        // Remembers the new helper so the next call can dismiss it.
        shareDialog = new WeakReference(dialogHandler);
        ShareDialog shareConfig = new ShareDialog(path, "", bitmap, true, startTime);
        dialogHandler.setShareStyle(shareConfig);
        // The tracker gets whatever page type, source and card position were set beforehand.
        dialogHandler.setShareTrack(new NoteShareTrack(activity, noteItemBean, pageType, pageSource, cardPosition));
        dialogHandler.setShareExecutor(new ScreenshotShareHandler(activity, noteItemBean, path));
        ShareItemFactory instance = ShareItemFactory.INSTANCE;
        dialogHandler.setExtraTargets(instance.getScreenshotItems());
        dialogHandler.setShareCallback(new ShareCallbackProxy(null));
        // Opens the dialog tagged "Screenshot".
        ShareHelper.showShareDialog$default(dialogHandler, activity, "Screenshot", null, 4, null);
    }

    /**
     * Static bridge that the delayed runnable in shareScreenshot calls to reach the instance
     * method.
     */
    public static final void loadAndShare(SnapshotSharer this$0, Activity activity, NoteItemBean noteItemBean, String path) {
        this$0.loadImageThenShare(activity, noteItemBean, path);
    }

    /**
     * Static bridge that the load callback uses to pass the loaded bitmap to buildAndShare.
     */
    public static final void shareWithBitmap(SnapshotSharer this$0, Activity activity, NoteItemBean noteItemBean, String path, Bitmap bitmap) {
        this$0.buildAndShare(activity, noteItemBean, path, bitmap);
    }

    public final void loadImageThenShare(Activity activity, NoteItemBean noteItemBean, String path) {
        Dialog progressDialog = ActivityDialog.create(activity);
        // Not cancelable because the callbacks share only while this dialog is still showing, so a
        // user dismissal would silently drop the share.
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringBuilder url = new StringBuilder();
        url.append("file://");
        url.append(path);
        final Activity activity2 = activity;
        final Dialog dialog = progressDialog;
        final NoteItemBean noteItemBean2 = noteItemBean;
        final String str2 = path;
        ShareBitmapUtils.loadBitmap(url.toString(), new BitmapLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                // A late callback after the activity finishes, or after the progress dialog is
                // gone, shares nothing. When the activity is finishing, the dialog is only
                // dismissed.
                if (!activity2.isFinishing()) {
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    // Shares first and dismisses afterwards, so the dialog is still showing during
                    // the isShowing check above.
                    SnapshotSharer.shareWithBitmap(SnapshotSharer.this, activity2, noteItemBean2, str2, bitmap);
                    dialog.dismiss();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFail() {
                // Failure follows the same checks but shares with no bitmap.
                if (!activity2.isFinishing()) {
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    SnapshotSharer.shareWithBitmap$default(SnapshotSharer.this, activity2, noteItemBean2, str2, null, 8, null);
                    dialog.dismiss();
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    // Bit 8 of the mask selects the default (no) bitmap
    public static void shareWithBitmap$default(SnapshotSharer this$0, Activity activity, NoteItemBean noteItemBean, String path, Bitmap bitmap, int i11, Object obj) {
        if ((i11 & 8) != 0) {
            bitmap = null;
        }
        this$0.buildAndShare(activity, noteItemBean, path, bitmap);
    }

    /**
     * Records the current wall-clock time for the next share's dialog style. Call it before
     * shareScreenshot.
     */
    public final void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public final void setCardPosition(int position) {
        cardPosition = position;
    }

    public final void setPageSource(String source) {
        // Rejects null, so pageSource is never null.
        Intrinsics.checkParameterIsNotNull(source, "<set-?>");
        pageSource = source;
    }

    public final void setPageType(int type) {
        pageType = type;
    }

    /**
     * Entry point. The activity, note and image path must all be non-null.
     */
    public final void shareScreenshot(Activity activity, NoteItemBean noteItemBean, String path) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(path, "imagePath");
        // Before Android M the image is loaded after a short delay
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final Activity activity2 = activity;
            final NoteItemBean noteItemBean2 = noteItemBean;
            final String str2 = path;
            // Runs after 350 ms. If the activity is finishing or destroyed by then, nothing is
            // loaded or shown.
            DensityUtils.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!activity2.isFinishing()) {
                        if (activity2.isDestroyed()) {
                            return;
                        }
                        SnapshotSharer.loadAndShare(SnapshotSharer.this, activity2, noteItemBean2, str2);
                    }
                }
            }, 350L);
        } else {
            // On Android M and later, loading starts at once.
            loadImageThenShare(activity, noteItemBean, path);
        }
    }
}

/*
 * Shares a screenshot of a web page. shareWebPage loads the image at a local path behind a
 * non-cancelable progress dialog, delayed 350 ms before Android M. shareWebPageWithImage then
 * builds an image ShareEntity whose page URL is a fixed base URL extended with every entry of the
 * caller's map and a fixed trailing parameter, and opens a screenshot-style ShareHelper dialog. A
 * failed load still opens the dialog, without a bitmap. The instance holds the current dialog
 * helper so each new share dismisses the previous one, plus page name, referrer and start time,
 * which should be set before sharing. The nested StoragePermissionHelper, exposed as Companion,
 * reports storage permission events and shows a permission tip dialog, rate-limited by a stored
 * timestamp.
 */
package app.share.action;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.lorvodex.sharesdk.R;
import com.lorvodex.socialsdk.ShareEntity;
import com.lorvodex.utils.core.PermissionUtils;

import java.util.Iterator;
import java.util.Map;

import app.base.permission.PermissionTracker;
import app.base.permission.dialog.PermissionTipDialog;
import app.share.ShareHelper;
import app.share.ShareViewListener;
import note.share.ScreenshotShareProvider;
import app.share.track.SearchResultTrack;
import com.app.sharesdk.ui.ShareItemFactory;
import app.share.dialog.ShareDialog;
import share.util.BitmapLoadCallback;
import share.util.ScreenshotRequestStore;
import share.util.ShareBitmapUtils;
import app.utils.display.DensityUtils;
import app.utils.text.UrlEncodeUtils;
import app.widgets.ActivityDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebPageShareHelper {
    /**
     * Stateless helper reached by the permission callbacks through invokeRequestStoragePermission.
     */
    public static final StoragePermissionHelper Companion = new StoragePermissionHelper(null);
    /**
     * Stays empty until setPageName is called, and is passed to the screenshot share provider.
     */
    public String pageName = "";
    /**
     * This field, set by setReferrer, goes to the provider. The referrer argument of shareWebPage
     * is a separate value used only to tag the deeplink.
     */
    public String referrer = "";
    /**
     * Strong reference to the last dialog helper, dismissed before a new one replaces it.
     */
    public ShareHelper shareDialog;
    /**
     * Stays 0 unless markStartTime runs, and is passed to the ShareDialog style.
     */
    public long startTime;

    /**
     * Static bridge called by the delayed runnable in shareWebPage.
     */
    public static final void loadAndShare(WebPageShareHelper this$0, Activity activity, String path, String source, String pageId, Map url, io.reactivex.Observable loadBitmapTask, ShareViewListener shareViewListener) {
        this$0.downloadImageAndShare(activity, path, source, pageId, url, loadBitmapTask, shareViewListener);
    }

    /**
     * Static bridge called by the load callback with the loaded bitmap.
     */
    public static final void shareLoadedImage(WebPageShareHelper this$0, Activity activity, String path, String source, String pageId, Map url, io.reactivex.Observable loadBitmapTask, ShareViewListener shareViewListener, Bitmap bitmap) {
        this$0.shareWebPageWithImage(activity, path, source, pageId, url, loadBitmapTask, shareViewListener, bitmap);
    }

    // Bits 32, 64 and 128 of the mask select the default (null) task, listener and bitmap
    public static void shareLoadedImage$default(WebPageShareHelper this$0, Activity activity, String path, String source, String pageId, Map url, io.reactivex.Observable loadBitmapTask, ShareViewListener shareViewListener, Bitmap bitmap, int i11, Object obj) {
        if ((i11 & 32) != 0) {
            loadBitmapTask = null;
        }
        if ((i11 & 64) != 0) {
            shareViewListener = null;
        }
        if ((i11 & 128) != 0) {
            bitmap = null;
        }
        this$0.shareWebPageWithImage(activity, path, source, pageId, url, loadBitmapTask, shareViewListener, bitmap);
    }

    /**
     * Builds an image share (type 2) for path. The task, listener and bitmap may each be null.
     */
    public final void shareWebPageWithImage(Activity activity, String path, String referrer, String pageId, Map<String, String> url, io.reactivex.Observable<com.google.common.base.Optional<Bitmap>> loadBitmapTask, ShareViewListener shareViewListener, Bitmap bitmap) {
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareType(2);
        shareEntity.setImagePath(path);
        shareEntity.setDescription(activity.getString(R.string.sharesdk_cover_snapshot_title));
        // The base already holds a query string, so every added parameter is joined with '&'.
        String str3 = "https://www.shareapp.example/activity/sem/walle?groupid=5dae8b7de145f500018e3f56";
        // Every entry of the map is appended as an encoded query parameter
        if (!url.isEmpty()) {
            Iterator iter = url.keySet().iterator();
            for (; iter.hasNext();) {
                final String key = (String) iter.next();
                String value;
                if (Intrinsics.areEqual(key, "deeplink")) {
                    final Uri.Builder builder = Uri.parse(url.get(key)).buildUpon();
                    final StringBuilder sb = new StringBuilder();
                    sb.append(referrer);
                    sb.append("_Screenshot");
                    value = builder.appendQueryParameter("source", sb.toString()).build().toString();
                } else {
                    value = url.get(key);
                }
                // Each pair becomes &key=value with both sides encoded, and the growing string is
                // carried in str3 to the next entry.
                final StringBuilder sb2 = new StringBuilder();
                sb2.append(str3);
                sb2.append('&');
                sb2.append(UrlEncodeUtils.encode(key));
                sb2.append('=');
                sb2.append(UrlEncodeUtils.encode(value));
                str3 = sb2.toString();
            }
        }
        StringBuilder pageUrl = new StringBuilder();
        pageUrl.append(str3);
        // The trailing parameter is added even when the map was empty, so the URL is never just
        // the base.
        pageUrl.append("&ckey=CK1434137644978");
        shareEntity.setPageUrl(pageUrl.toString());

        // The local copy shadows the field, so the old helper is dismissed before the field is
        // overwritten below.
        ShareHelper shareDialog = this.shareDialog;
        if (shareDialog != null) {
            shareDialog.dismissDialog();
        }

        final ShareHelper shareHelper = new ShareHelper(shareEntity);
        this.shareDialog = shareHelper;
        final ShareHelper shareDialog2 = shareHelper;
        final ShareDialog shareConfig = new ShareDialog(path, "", bitmap, true, startTime);
        shareDialog2.setShareStyle(shareConfig);
        // The provider gets the pageName and referrer fields, not the referrer argument, plus the
        // optional bitmap task.
        final ScreenshotShareProvider screenshotShareProvider = new ScreenshotShareProvider(activity, pageName, this.referrer, loadBitmapTask);
        shareDialog2.setShareExecutor(screenshotShareProvider);
        final ShareItemFactory instance = ShareItemFactory.INSTANCE;
        shareDialog2.setExtraTargets(instance.getScreenshotItemsV2());
        final SearchResultTrack searchResultTrack = new SearchResultTrack(pageId);
        shareDialog2.setShareTrack(searchResultTrack);
        // Unlike the note and topic flows, the caller's listener, possibly null, is forwarded
        // through the callback proxy.
        shareDialog2.setShareCallback(new ShareCallbackProxy(shareViewListener));
        ShareHelper.showShareDialog$default(shareDialog2, activity, "Screenshot", null, 4, null);
    }

    // Bits 32 and 64 of the mask select the default (null) task and listener
    public static void shareWebPage$default(WebPageShareHelper this$0, Activity activity, String path, String pageId, String sourcePage, Map param, io.reactivex.Observable loadBitmapTask, ShareViewListener shareViewListener, int i11, Object obj) {
        if ((i11 & 32) != 0) {
            loadBitmapTask = null;
        }
        if ((i11 & 64) != 0) {
            shareViewListener = null;
        }
        this$0.shareWebPage(activity, path, pageId, sourcePage, param, loadBitmapTask, shareViewListener);
    }

    /**
     * Shows a non-cancelable progress dialog and loads path as a file URI. On success the share
     * gets the bitmap, and on failure it gets none.
     */
    public final void downloadImageAndShare(Activity activity, String path, String source, String pageId, Map<String, String> url, io.reactivex.Observable<com.google.common.base.Optional<Bitmap>> loadBitmapTask, ShareViewListener shareViewListener) {
        Dialog progressDialog = ActivityDialog.create(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        StringBuilder url2 = new StringBuilder();
        url2.append("file://");
        url2.append(path);
        final ShareViewListener shareViewListener2 = shareViewListener;
        final Dialog dialog = progressDialog;
        final Activity activity2 = activity;
        final io.reactivex.Observable observable = loadBitmapTask;
        final String path2 = path;
        final String source2 = source;
        final String pageId2 = pageId;
        final Map map = url;
        ShareBitmapUtils.loadBitmap(url2.toString(), new BitmapLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
                // Acts only while the activity is not finishing and the progress dialog still
                // shows. Otherwise it returns without doing anything.
                if (!activity2.isFinishing()) {
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    WebPageShareHelper.shareLoadedImage(WebPageShareHelper.this, activity2, path2, source2, pageId2, map, observable, shareViewListener2, bitmap);
                    dialog.dismiss();
                }
            }

            @Override
            public void onFail() {
                if (!activity2.isFinishing()) {
                    if (dialog == null || !dialog.isShowing()) {
                        return;
                    }
                    // Mask 128 sets only the bitmap to null. Bits 32 and 64 are clear, so the task
                    // and listener pass through unchanged.
                    WebPageShareHelper.shareLoadedImage$default(WebPageShareHelper.this, activity2, path2, source2, pageId2, map, observable, shareViewListener2, null, 128, null);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Records the current wall-clock time for the next share's dialog style. Call it before
     * shareWebPage.
     */
    public final void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public final void setPageName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        // Rejects null, so pageName is never null.
        pageName = name;
    }

    public final void setReferrer(String referrer) {
        Intrinsics.checkParameterIsNotNull(referrer, "<set-?>");
        this.referrer = referrer;
    }

    /**
     * Entry point. Every argument except the bitmap task and listener must be non-null, and the
     * third one is checked under the name source.
     */
    public final void shareWebPage(Activity activity, String path, String referrer, String pageId, Map<String, String> url, io.reactivex.Observable<com.google.common.base.Optional<Bitmap>> loadBitmapTask, ShareViewListener shareViewListener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(path, "imagePath");
        Intrinsics.checkParameterIsNotNull(referrer, "source");
        Intrinsics.checkParameterIsNotNull(pageId, "pageId");
        Intrinsics.checkParameterIsNotNull(url, "url");
        // Before Android M the image is loaded after a short delay
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            final Activity activity2 = activity;
            final WebPageShareHelper this_ = this;
            final String str5 = path;
            final String str6 = referrer;
            final String str7 = pageId;
            final Map map = url;
            final io.reactivex.Observable observable = loadBitmapTask;
            final ShareViewListener shareViewListener2 = shareViewListener;
            // Runs after 350 ms. If the activity is finishing or destroyed by then, nothing is
            // loaded or shown.
            DensityUtils.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (!activity2.isFinishing()) {
                        if (activity2.isDestroyed()) {
                            return;
                        }
                        WebPageShareHelper.loadAndShare(this_, activity2, str5, str6, str7, map, observable, shareViewListener2);
                    }
                }
            }, 350L);
        } else {
            // On Android M and later, loading starts at once.
            downloadImageAndShare(activity, path, referrer, pageId, url, loadBitmapTask, shareViewListener);
        }
    }

    public WebPageShareHelper() {
        super();
    }

    /**
     * Has no state, so the single Companion instance serves every caller.
     */
    public static final class StoragePermissionHelper {
        public StoragePermissionHelper() {
            super();
        }

        /**
         * The marker argument is ignored, and this constructor only delegates to the no-argument
         * one.
         */
        public StoragePermissionHelper(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Static bridge used by the three permission callbacks, each passing its own code.
         */
        public static final void invokeRequestStoragePermission(WebPageShareHelper.StoragePermissionHelper helper, int type) {
            helper.requestStoragePermission(type);
        }

        /**
         * Reports the write-storage permission with the given code and 10, the same 10 that
         * PermissionRequestAction passes to AppSettings.requestPermission.
         */
        public final void requestStoragePermission(int type) {
            PermissionTracker.INSTANCE.track("android.permission.WRITE_EXTERNAL_STORAGE", type, 10);
        }

        /**
         * Shows the tip dialog only when the storage permission is missing, screenshot requests
         * are not suppressed for the activity, and 604800000 ms have passed since the last
         * recorded request. A null activity does nothing.
         */
        public final void checkStoragePermission(Activity activity, Function0<Unit> permissionCallback) {
            Intrinsics.checkParameterIsNotNull(permissionCallback, "permissionCallback");
            if (activity == null) {
                return;
            }
            if (!PermissionUtils.isGranted(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                // Once PermissionRequestAction's settings callback has suppressed requests for
                // this activity, the tip never appears again.
                if (ScreenshotRequestStore.INSTANCE.isRequestScreenshotSuppressed(activity)) {
                    return;
                }
                // Ask at most once every seven days
                if (System.currentTimeMillis() - ScreenshotRequestStore.INSTANCE.getLastRequestScreenshotTime(activity) < 604800000L) {
                    return;
                }
                // The time is stored before the dialog shows, so the wait restarts whatever the
                // user chooses. For example, a tip shown on day 0 blocks another until day 7.
                ScreenshotRequestStore.INSTANCE.setLastRequestScreenshotTime(activity, System.currentTimeMillis());
                // The dialog gets the localized title and content plus three callbacks. Two of
                // them only report codes 1 and 3, while PermissionRequestAction starts the
                // request, reports 2 and runs permissionCallback once the request answers.
                String string = activity.getString(R.string.sharesdk_permission_title);
                Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str\u2026haresdk_permission_title)");
                String string2 = activity.getString(R.string.sharesdk_permission_content);
                Intrinsics.checkExpressionValueIsNotNull(string2, "activity.getString(R.str\u2026resdk_permission_content)");
                ((Dialog) new PermissionTipDialog(activity,
                        string,
                        string2,
                        null,
                        null,
                        PermissionDeniedAction.INSTANCE,
                        new PermissionRequestAction(activity, permissionCallback),
                        PermissionCancelAction.INSTANCE,
                        24,
                        null)).show();
            }
        }
    }
}

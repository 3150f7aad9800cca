/*
 * Captures a native view into a PNG in the capture cache and returns its absolute path, with an
 * empty string for every failure. captureAsync queues a CaptureCallback on the React Native UI
 * manager. That callback calls back into captureView, which picks the view, draws it and saves it
 * through saveBitmap. clearCache removes those files, and openUrl routes links; both work on their
 * own.
 */
package app.evdeto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import app.storage.FileUtils;
import app.rn.bridge.RnBridge;
import app.utils.async.SchedulerProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIManagerModule;
import com.lorvodex.reactnative.plugin.redmapplugin.RnRouteMapActivity;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 截屏帮助类
 * rn截屏需要参照系， 这里使用window view
 */
public final class ScreenshotHelper {

    public static final ScreenshotHelper instance = new ScreenshotHelper();

    /**
     * Static entry used by {@link CaptureCallback}.
     */
    public static final String capture(ScreenshotHelper helper, int viewId, NativeViewHierarchyManager uiManagerModule, Activity activity) {
        return helper.captureView(viewId, uiManagerModule, activity);
    }

    public final String captureView(final int viewId, final NativeViewHierarchyManager uiManagerModule, Activity activity) {
        View view = null;
        // A tag of -1 selects the activity's content frame; any other tag is looked up in the
        // React Native view hierarchy.
        if (viewId == -1) {
            Window window = activity.getWindow();
            view = window.getDecorView().findViewById(android.R.id.content);
        } else {
            //rn中的id，在app中是没用的。 因此，这里根据rn的view id，找到对应的view
            if (uiManagerModule != null) {
                view = uiManagerModule.resolveView(viewId);
            }
        }

        if (view != null) {
            // The bitmap takes the view's current size; a zero width or height makes createBitmap
            // throw, which CaptureCallback reports as an empty path.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // Files are named by the current millisecond, and saveBitmap deletes any file with the
            // same name first, so two captures in one millisecond leave only the later one.
            String path = saveBitmap(String.valueOf(System.currentTimeMillis()), bitmap);
            return path != null ? path : "";
        } else {
            return "";
        }
    }

    public final String saveBitmap(String fileName, Bitmap bitmap) {
        // A null or recycled bitmap returns null without touching the cache.
        if (bitmap != null && !bitmap.isRecycled()) {
            File file = FileUtils.getCacheFile("capture", fileName + ".png");
            if (file != null) {
                app.storage.FileUtils.deleteFile(file);

                // The stream is closed even when compress throws, and any exception returns null
                // instead of a path.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                } catch (Exception e) {
                    return null;
                }

                return file.getAbsolutePath();
            }
        }

        return null;
    }

    public final void clearCache() {
        SchedulerProvider.submit$default(new ClearCaptureTask("rel_res"), null, 2, null);
    }

    public final void captureAsync(int viewId, ReactApplicationContext reactContext, Activity activity, Function1<? super String, Unit> callback) {
        UIManagerModule uiManagerModule = ((ReactContext) reactContext).getNativeModule(UIManagerModule.class);
        // Without an activity or a UIManagerModule, the callback gets an empty string at once, on
        // the calling thread.
        if (activity != null && uiManagerModule != null) {
            uiManagerModule.addUIBlock(new CaptureCallback(viewId, activity, callback));
        } else {
            callback.invoke("");
        }
    }

    public final boolean openUrl(Activity activity, String url) {
        if (url != null) {
            if (activity == null) {
                return false;
            }
            Uri uri = Uri.parse(url);
            // Uri.parse finds no host in text without a scheme, such as "settings", so such links
            // return false.
            if (uri.getHost() == null) {
                return false;
            }

            // Only the host rnmap goes to the route map screen, which gets the full url string;
            // other hosts go to RnBridge, and both cases return true.
            if (Intrinsics.areEqual(uri.getHost(), "rnmap")) {
                RnRouteMapActivity.Companion companion = RnRouteMapActivity.Companion;
                String uriString = uri.toString();
                companion.start(activity, uriString);
            } else {
                RnBridge.INSTANCE.openUri(uri, activity);
            }

            return true;
        } else {
            return false;
        }
    }
}

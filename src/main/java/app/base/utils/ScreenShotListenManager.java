package app.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the device's pictures for new screenshots. Every change to the pictures is handed on as a uri; a picture
 * whose file path names a screenshot folder or file is handed on as that path too.
 */
public final class ScreenShotListenManager {

    /** Told of each picture change and of each screenshot found. */
    public interface Listener {
        void onScreenshotUri(Uri uri);

        void onScreenshotPath(String imagePath);
    }

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap"};

    private final Context context;
    private final ContentObserver observer;
    private Listener listener;
    private boolean listening;

    private ScreenShotListenManager(Context context) {
        this.context = context;
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                processUri(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
        };
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startListen() {
        if (!listening) {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            listening = true;
        }
    }

    public void stopListen() {
        if (listening) {
            context.getContentResolver().unregisterContentObserver(observer);
            listening = false;
        }
    }

    /** Hands [uri] on, then the path of the newest picture it names when that path is a screenshot's. */
    public void processUri(Uri uri) {
        if (listener == null) {
            return;
        }
        listener.onScreenshotUri(uri);
        String path = newestPath(context.getContentResolver(), uri);
        if (path != null && isScreenshot(path)) {
            listener.onScreenshotPath(path);
        }
    }

    private static String newestPath(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    static boolean isScreenshot(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}

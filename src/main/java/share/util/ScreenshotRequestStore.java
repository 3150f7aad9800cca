/*
 * Persists two screenshot-request settings, the last request time and a do-not-ask flag, in a
 * single lazily opened key-value store that every caller shares through INSTANCE.
 */
package share.util;

import android.annotation.SuppressLint;
import android.content.Context;

import app.storage.KeyValueStore;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotRequestStore {
    public static final ScreenshotRequestStore INSTANCE = new ScreenshotRequestStore();
    @SuppressLint("StaticFieldLeak")
    public static KeyValueStore prefs;

    public final KeyValueStore getPrefs(Context context) {
        if (prefs == null) {
            // Double-checked locking opens the store at most once, even when several threads make
            // their first call at the same time.
            synchronized (ScreenshotRequestStore.class) {
                if (prefs == null) {
                    prefs = KeyValueStore.open("share_sdk_config");
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        return prefs;
    }

    public final long getLastRequestScreenshotTime(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        KeyValueStore store = getPrefs(context);
        // If the store could not be obtained, the time reads as 0, the same as a request that
        // never happened.
        if (store != null) {
            return store.getLong("last_request_screenshot_time", 0L);
        }
        return 0L;
    }

    public final void setLastRequestScreenshotTime(Context context, long lastRequestScreenshotTime) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        KeyValueStore store = getPrefs(context);
        if (store != null) {
            store.putLong("last_request_screenshot_time", lastRequestScreenshotTime);
        }
    }

    public final boolean isRequestScreenshotSuppressed(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        KeyValueStore store = getPrefs(context);
        // The flag is false both when it was never set and when the store is unavailable.
        return store != null && store.getBoolean("request_screenshot_not_Ask_agaon", false);
    }

    public final void suppressRequestScreenshot(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        KeyValueStore store = getPrefs(context);
        if (store != null) {
            // Writes true only; nothing shown here clears the flag again.
            store.putBoolean("request_screenshot_not_Ask_agaon", true);
        }
    }
}

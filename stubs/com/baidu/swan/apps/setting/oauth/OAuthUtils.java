/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.setting.oauth;

import android.util.Log;

import com.baidu.swan.apps.SwanAppLibConfig;

/** The engine's sign-in log: a line is written in a debug build, or when the caller forces it. */
public final class OAuthUtils {
    public static final boolean DEBUG = SwanAppLibConfig.DEBUG;
    private static final String TAG = "SwanAppOAuth";

    private OAuthUtils() {
    }

    public static void log(String message, boolean force) {
        log(TAG, message, force);
    }

    public static void log(String tag, String message, boolean force) {
        if (DEBUG || force) {
            Log.i(tag, message);
        }
    }
}

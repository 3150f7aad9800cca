/*
 * Sends Android logcat output under the "download" tag, gated by a static switch that starts off,
 * so nothing is logged until setEnabled(true) is called.
 */
package app.audio.download;

import android.util.Log;

public class DownloadLog {
    public static boolean enabled;

    static {
        // The log directory path is built here but not kept.
        new StringBuilder().append(DownloadPaths.dir).append("downloadLog/").toString();
        enabled = false;
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    public static void log(int level, String message) {
        if (enabled) {
            // Only WARN and ERROR get their own logcat levels; any other level, such as DEBUG or
            // VERBOSE, is written as info.
            if (level != Log.WARN) {
                if (level != Log.ERROR) {
                    Log.i("download", message);
                } else {
                    Log.e("download", message);
                }
            } else {
                Log.w("download", message);
            }
        }
    }

    public static void logError(String message) {
        log(Log.ERROR, message);
    }
}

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

    /**
     * Does nothing while disabled, which is the default. Levels 5 and 6 match Log.WARN and
     * Log.ERROR, and any other level logs as info.
     */
    public static void log(int i, String str) {
        if (enabled) {
            if (i != 5) {
                if (i != 6) {
                    Log.i("download", str);
                } else {
                    Log.e("download", str);
                }
            } else {
                Log.w("download", str);
            }
        }
    }

    public static void logError(String str) {
        log(6, str);
    }
}

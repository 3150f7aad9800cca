package app.matrix;

import android.app.Activity;

import com.lorvodex.android.performance.monitor.XYLagMonitor;

/**
 * Puts a page's window under the lag monitor, its late frames counted under the page's key.
 */
public final class LagMonitorHelper {
    private LagMonitorHelper() {
    }

    public static void attach(XYLagMonitor monitor, Activity activity, String key) {
        if (activity.getWindow() != null) {
            monitor.watch(activity.getWindow(), key);
        }
    }
}

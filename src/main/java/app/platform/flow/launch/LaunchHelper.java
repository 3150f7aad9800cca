package app.platform.flow.launch;

import android.os.SystemClock;

/**
 * Notes when the app is about to open one of its pages, so the page can tell how long its start
 * took.
 */
public final class LaunchHelper {
    private static final LaunchHelper INSTANCE = new LaunchHelper();

    private long beforeLaunchAt;

    public static LaunchHelper getInstance() {
        return INSTANCE;
    }

    public void onBeforeLaunch() {
        beforeLaunchAt = SystemClock.elapsedRealtime();
    }
}

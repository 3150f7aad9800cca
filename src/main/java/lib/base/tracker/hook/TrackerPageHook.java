package lib.base.tracker.hook;

import android.app.Activity;

/**
 * The tracker's page hook: a page injects itself when it is created, so the tracker knows the page that is on
 * screen.
 */
public final class TrackerPageHook {
    private static volatile String currentPage = "";

    private TrackerPageHook() {
    }

    public static void inject(Activity activity) {
        currentPage = activity.getClass().getName();
    }
}

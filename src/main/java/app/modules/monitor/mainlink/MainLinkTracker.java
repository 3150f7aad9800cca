package app.modules.monitor.mainlink;

import android.os.SystemClock;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * Times a main link: start() marks when the user set off, and each track() logs how many milliseconds after that
 * a step began or ended (tag "MainLink"). A step tracked before any start() is logged without a time.
 */
public final class MainLinkTracker {
    public static final MainLinkTracker INSTANCE = new MainLinkTracker();
    private static final String TAG = "MainLink";
    private static final Map<MainLinkPage, Long> STARTS = new EnumMap<>(MainLinkPage.class);

    private MainLinkTracker() {
    }

    public static synchronized void start(MainLinkPage page) {
        STARTS.put(page, SystemClock.elapsedRealtime());
    }

    public static void markStart(MainLinkPage page) {
        start(page);
    }

    public static void startLink(MainLinkPage page) {
        start(page);
    }

    /** Logs the step and returns its time since start() in ms, or -1 when the link was not started. */
    public static synchronized long track(MainLinkPage page, TrackingStep step, TrackingAction action) {
        Long start = STARTS.get(page);
        long elapsed = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        Log.i(TAG, page + " " + step + " " + action + (elapsed < 0 ? " (not started)" : " +" + elapsed + "ms"));
        return elapsed;
    }

    public static long trackStep(MainLinkPage page, TrackingStep step, TrackingAction action) {
        return track(page, step, action);
    }
}

package app.tracking.session;

import android.content.Context;

import app.tracker.consumer.ApmCenter;
import app.tracking.TrackingLauncher;

/**
 * Reports the start of a session each time the agent starts (launch, and each return to the
 * foreground); flush sends the APM events still queued before the agent stops.
 */
public final class SessionReporter {
    private SessionReporter() {
    }

    public static void start(Context context) {
        TrackingLauncher.sendReport(System.currentTimeMillis());
    }

    public static void flush() {
        ApmCenter.runConsumer();
    }
}

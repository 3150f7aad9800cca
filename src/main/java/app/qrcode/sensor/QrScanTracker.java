/*
 * Sends the QR scanner's tracking events through the singleton INSTANCE. Each method builds a
 * fresh EventTracker and hands it this package's lambda builders: for the event and data, and for
 * scan results also for gps and context. It then calls track last. No tracker is shared between
 * calls.
 */
package app.qrcode.sensor;

import android.content.Context;

import app.tracker.event.EventTracker;
import kotlin.jvm.functions.Function1;

public final class QrScanTracker {
    public static final QrScanTracker INSTANCE;

    public final void trackQrScanResult(Context context, final int scanResultType, final String resultText) {
        final EventTracker tracker = new EventTracker();
        tracker.configureEvent((Function1)(new QrJumpEventBuilder(scanResultType)));
        tracker.configureData((Function1)QrScanPageEventBuilder.INSTANCE);
        // The same scanResultType feeds QrJumpEventBuilder above and QrScanResultBuilder here, so
        // one code sets both the target type and the result type.
        tracker.configureGps((Function1)(new QrScanResultBuilder(scanResultType)));
        tracker.configureContext((Function1)(new QrScanTextBuilder(resultText)));
        tracker.track();
    }

    public final void trackQrPageView(Context context) {
        final EventTracker tracker = new EventTracker();
        tracker.configureEvent((Function1)PageViewBuilder.INSTANCE);
        tracker.configureData((Function1)QrScanPageViewBuilder.INSTANCE);
        tracker.track();
    }

    public final void trackQrProfileClick(Context context) {
        final EventTracker tracker = new EventTracker();
        tracker.configureEvent((Function1)QrProfileClickBuilder.INSTANCE);
        tracker.configureData((Function1)QrScanPageBuilder.INSTANCE);
        tracker.track();
    }

    static {
        QrScanTracker tracker = new QrScanTracker();
        INSTANCE = tracker;
    }
}

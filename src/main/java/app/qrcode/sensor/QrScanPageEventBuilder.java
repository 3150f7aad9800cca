/*
 * Stateless lambda that sets a TrackPageBuilder's page to qr_scan_page, exactly as
 * QrScanPageBuilder does. QrScanTracker.trackQrScanResult passes its INSTANCE to configureData.
 * Any argument that is not a TrackPageBuilder fails the cast in invoke.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QrScanPageEventBuilder extends Lambda implements Function1 {
    public static final QrScanPageEventBuilder INSTANCE = new QrScanPageEventBuilder();

    public QrScanPageEventBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((TrackPageBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(final TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPage(CapaTag.qr_scan_page);
    }
}

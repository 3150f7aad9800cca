/*
 * Stateless lambda that sets a TrackPageBuilder's page to qr_scan_page; trackQrProfileClick passes
 * its INSTANCE to configureData. QrScanPageEventBuilder and QrScanPageViewBuilder set the same
 * page for the other two tracking calls.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QrScanPageBuilder extends Lambda implements Function1 {
    public static final QrScanPageBuilder INSTANCE = new QrScanPageBuilder();

    public QrScanPageBuilder() {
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

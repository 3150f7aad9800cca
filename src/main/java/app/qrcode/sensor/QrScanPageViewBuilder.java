/*
 * Stateless lambda that sets a TrackPageBuilder's page to qr_scan_page.
 * QrScanTracker.trackQrPageView passes its INSTANCE to configureData, with PageViewBuilder
 * supplying the action. The generic invoke casts its argument, so it must be a TrackPageBuilder.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.CapaTag;
import tracker.model.TrackPageBuilder;

public final class QrScanPageViewBuilder extends Lambda implements Function1 {
    public static final QrScanPageViewBuilder INSTANCE = new QrScanPageViewBuilder();

    public QrScanPageViewBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        this.invoke((TrackPageBuilder)argument);
        return Unit.INSTANCE;
    }

    public final void invoke(TrackPageBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setPage(CapaTag.qr_scan_page);
    }
}

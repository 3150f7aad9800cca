package app.qrcode.scanner;

import app.framework.BaseLinker;

import com.lorvodex.matrix.v2.redscanner.scanner.QrCodeScannerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerPage extends BaseLinker<QrCodeScannerView, QrScanFragment, ScannerPage, QrCodeScannerBuilder.ScannerComponent> {

    public ScannerPage(QrCodeScannerView view, QrScanFragment controller, QrCodeScannerBuilder.ScannerComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // Gives the fragment's own checker and light-sensor holder their o.a.q0.c values from this
        // component. Both getters must already return those objects when the page is built. With
        // the cached providers, the values match what the fragment itself received.
        component.inject(controller.getCameraPermissionChecker());
        component.inject(controller.getLightSensorManager());
    }
}

/*
 * Per-scan lambda that maps the stored scan result code to a ScanResultType and sets it on a
 * ScanResultBuilder; QrScanTracker.trackQrScanResult passes it to configureGps. QrJumpEventBuilder
 * keeps detail only for codes 0 to 2, but this lambda distinguishes all six codes from 0 to 5.
 */
package app.qrcode.sensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ScanResultBuilder;
import tracker.model.ScanResultType;

public final class QrScanResultBuilder extends Lambda implements Function1 {
    public final int scanResultType;

    public QrScanResultBuilder(int scanResultType) {
        super(1);
        this.scanResultType = scanResultType;
    }

    public final void applyScanResultType(ScanResultBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        ScanResultType resultType;
        // Numbering matches JumpAction.getContentType. Any other code, such as its -1 for missing
        // or unknown content, falls back to QR_SCAN_RESULT_NOTE, so an unrecognised result is
        // recorded as a note.
        switch(this.scanResultType) {
            case 0:
                resultType = ScanResultType.QR_SCAN_RESULT_NOTE;
                break;
            case 1:
                resultType = ScanResultType.QR_SCAN_RESULT_USER;
                break;
            case 2:
                resultType = ScanResultType.QR_SCAN_RESULT_GOODS;
                break;
            case 3:
                resultType = ScanResultType.QR_SCAN_RESULT_CLIPBOARD;
                break;
            case 4:
                resultType = ScanResultType.QR_SCAN_RESULT_LINK;
                break;
            case 5:
                resultType = ScanResultType.QR_SCAN_RESULT_BAN;
                break;
            default:
                resultType = ScanResultType.QR_SCAN_RESULT_NOTE;
        }

        $receiver.setResultType(resultType);
    }

    @Override
    public Object invoke(Object argument) {
        this.applyScanResultType((ScanResultBuilder)argument);
        return Unit.INSTANCE;
    }
}

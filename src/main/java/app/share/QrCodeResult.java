package app.share;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the qr_code string, fixed at construction.
 */
public final class QrCodeResult {
    public final String qr_code;

    public QrCodeResult() {
        // Mask 1 selects the default, so qr_code becomes "".
        this(null, 1, null);
    }

    public final String getQr_code() {
        return this.qr_code;
    }

    public QrCodeResult(String qrCode) {
        Intrinsics.checkParameterIsNotNull(qrCode, "qr_code");
        this.qr_code = qrCode;
    }

    // Uses the default value for every argument whose bit is set in mask
    public QrCodeResult(String qrCode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : qrCode);
    }
}

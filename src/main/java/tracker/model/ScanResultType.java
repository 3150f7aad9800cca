package tracker.model;

/**
 * What a scanned QR code led to.
 */
public enum ScanResultType {
    QR_SCAN_RESULT_NOTE,
    QR_SCAN_RESULT_USER,
    QR_SCAN_RESULT_GOODS,
    QR_SCAN_RESULT_CLIPBOARD,
    QR_SCAN_RESULT_LINK,
    QR_SCAN_RESULT_BAN
}

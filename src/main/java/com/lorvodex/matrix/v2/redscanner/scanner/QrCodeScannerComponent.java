/*
 * Supplies QrCodeScannerBuilder with its ScannerDependency and adds no members of its own.
 */
package com.lorvodex.matrix.v2.redscanner.scanner;

import app.qrcode.scanner.QrCodeScannerBuilder;

public final class QrCodeScannerComponent implements QrCodeScannerBuilder.ScannerDependency {
}

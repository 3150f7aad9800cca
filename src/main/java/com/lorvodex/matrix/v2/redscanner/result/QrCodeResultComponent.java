/*
 * Supplies QrCodeResultBuilder with its ResultDependency and adds no members of its own.
 */
package com.lorvodex.matrix.v2.redscanner.result;

import app.qrcode.result.QrCodeResultBuilder;

public final class QrCodeResultComponent implements QrCodeResultBuilder.ResultDependency {
}

/*
 * Hosts the QR scanner screen: its linker is built by a QrCodeScannerBuilder, given a fresh
 * QrCodeScannerComponent, and attached to the parent view group.
 */
package com.lorvodex.matrix.v2.redscanner.scanner;

import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.framework.BaseLinker;
import app.qrcode.scanner.QrCodeScannerBuilder;

public final class QrCodeScannerActivityV2 extends XhsActivity {


    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        return new QrCodeScannerBuilder(new QrCodeScannerComponent()).build(parentViewGroup, this);
    }


}

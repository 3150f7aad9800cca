/*
 * Hosts the QR result screen: its linker is built by a QrCodeResultBuilder, given a fresh
 * QrCodeResultComponent, and attached to the parent view group.
 */
package com.lorvodex.matrix.v2.redscanner.result;

import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import app.framework.BaseLinker;
import app.qrcode.result.QrCodeResultBuilder;

public final class QrCodeResultActivityV2 extends XhsActivity {

    @Override
    public BaseLinker<?, ?, ?, ?> createLinker(ViewGroup parentViewGroup) {
        return new QrCodeResultBuilder(new QrCodeResultComponent()).build(parentViewGroup, this);
    }

}

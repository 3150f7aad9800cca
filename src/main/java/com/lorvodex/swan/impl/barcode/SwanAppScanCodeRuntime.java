package com.lorvodex.swan.impl.barcode;

import android.content.Context;

import com.baidu.swan.apps.ioc.interfaces.ISwanAppScanCode;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.pages.Pages;

/** A mini-app's scan opens the app's own code scanner. */
public class SwanAppScanCodeRuntime implements ISwanAppScanCode {

    @Override
    public boolean scanCode(Context context) {
        return Routers.build(Pages.PAGE_QR_SCAN).open(context);
    }
}

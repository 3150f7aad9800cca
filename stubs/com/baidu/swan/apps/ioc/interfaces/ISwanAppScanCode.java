/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

/** A mini-app's call to scan a code with the host's scanner; answers whether the scanner opened. */
public interface ISwanAppScanCode {
    boolean scanCode(Context context);
}

/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.ioc.interfaces;

import android.content.Context;

/** What the engine tells mini-apps about the host app. */
public interface ISwanAppConfig {
    String getHostName(Context context);

    String getHostVersion(Context context);
}

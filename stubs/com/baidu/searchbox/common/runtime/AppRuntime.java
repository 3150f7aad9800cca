/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.searchbox.common.runtime;

import android.content.Context;

/** The host application the engine runs in, handed to it when the host starts the engine. */
public final class AppRuntime {
    private static volatile Context appContext;

    private AppRuntime() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}

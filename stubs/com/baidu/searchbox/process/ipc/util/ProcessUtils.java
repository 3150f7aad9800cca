/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.searchbox.process.ipc.util;

import android.app.Application;

/** Which of the app's processes this is: the main one is named after the package, the others add ":name". */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || !name.contains(":");
    }
}

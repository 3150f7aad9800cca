/* Stand-in for the Baidu mini-app (swan) engine (not served): called members only. */
package com.baidu.swan.apps.util;

import android.content.res.Resources;

public final class SwanAppUIUtils {
    private SwanAppUIUtils() {
    }

    /** Density-independent pixels to pixels, on the system's display. */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

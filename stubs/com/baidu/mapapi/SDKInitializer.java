/* Stand-in for the Baidu map SDK (not served): called members only; it keeps the map's state and draws nothing. */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;
    private static boolean httpsEnable;

    private SDKInitializer() {
    }

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setHttpsEnable(boolean enable) {
        httpsEnable = enable;
    }
}

package org.chromium.base;

import android.content.Context;

/**
 * Stand-in for Cronet's context holder (Cronet is not served here): it keeps the application context that the
 * player hands it at start, for the network stack that would read it.
 */
public final class ContextUtils {
    private static Context applicationContext;

    private ContextUtils() {
    }

    public static void initApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}

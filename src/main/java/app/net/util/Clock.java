/*
 * Exposes Android's since-boot millisecond clock, which counts deep sleep too, through a shared
 * singleton.
 */
package app.net.util;

import android.os.SystemClock;

public final class Clock {

    public static final Clock INSTANCE = new Clock();

    public final long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}

/*
 * Process-wide singleton that stamps its class-load time in whole epoch seconds and, in init,
 * forwards the context to NetworkConnManager's shared instance.
 */
package app.net;

import android.content.Context;

import app.net.conn.NetworkConnManager;

import kotlin.jvm.internal.Intrinsics;

public final class NetSdk {
    public static final NetSdk instance;
    /** Seconds since the epoch at the time this class was loaded. */
    public static long startTimeSeconds;

    public final long getStartTimeSeconds() {
        return startTimeSeconds;
    }

    public final void init(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        NetworkConnManager.instance.initialize(context);
    }

    static {
        NetSdk netSdk = new NetSdk();
        instance = netSdk;
        // Integer division truncates, so 12,345 ms becomes 12 s.
        startTimeSeconds = System.currentTimeMillis() / 1000;
    }
}

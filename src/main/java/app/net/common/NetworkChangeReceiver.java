/*
 * Broadcast receiver that asks NetworkMonitor to refresh its network state on each broadcast
 * delivered with a non-null context.
 */
package app.net.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            NetworkMonitor.INSTANCE.updateNetworkState(context);
        }
    }
}

/*
 * Shows the no-Wi-Fi playback toast at most once between connectivity changes. A shared instance,
 * once registered with the application, receives connectivity broadcasts that clear the static
 * shown flag. Both tip methods check that flag and NetworkConnManager state, then set the flag
 * before showing the toast.
 */
package com.lorvodex.redplayer.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.lorvodex.redplayer.lib.R;

import app.net.conn.NetworkConnManager;
import app.widgets.toast.ToastUtils;

public final class NetStateManager extends BroadcastReceiver{

    /**
     * Static, so every caller shares it.
     */
    public static boolean hasShownNoWifiTip;

    public static final IntentFilter connectivityFilter;

    static {
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public static final NetStateManager instance = new NetStateManager();

    // Any connectivity change allows the tip to be shown again.
    @Override
    public void onReceive(Context context, Intent intent) {
        hasShownNoWifiTip = false;
    }

    public final void register(Application app) {
        app.registerReceiver(this, connectivityFilter);
    }

    public final void tryShowNoWifiTip(){
        // No tip while the connection manager isn't running.
        if(hasShownNoWifiTip || !NetworkConnManager.instance.isRunning()){
            return;
        }
        if(NetworkConnManager.instance.isWifi()){
            return;
        }
        hasShownNoWifiTip = true;
        ToastUtils.show(R.string.rp_no_wifi_play_tip);
    }

    public final void updateNoWifiTip(boolean isWifi) {
        // Skip when the tip was already shown or a connected Wi-Fi network is in use.
        boolean tipHasShow = true;
        if (!hasShownNoWifiTip) {
            // With the flag clear, the method returns only on Wi-Fi that reports internet
            // capability.
            tipHasShow = NetworkConnManager.instance.isWifi() && NetworkConnManager.instance.hasInternetCapability();
        }

        if (tipHasShow) {
            return;
        }

        if (isWifi) {
            hasShownNoWifiTip = true;
            ToastUtils.show(R.string.rp_no_wifi_play_tip);
        }
    }
}

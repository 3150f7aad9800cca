/*
 * Static helpers that read the device's connection at the moment of each call and keep no state.
 * The connection checks share capabilities(), which looks up the active network's capabilities
 * once per call. The operator helpers read the TelephonyManager instead.
 */
package com.app.utils.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The state of the device's network connection, as the application sees it.
 */
public final class NetworkTypeUtils {
    private NetworkTypeUtils() {
    }

    /**
     * Null when there is no ConnectivityManager or no active network, so the callers treat null as
     * not connected.
     */
    private static NetworkCapabilities capabilities() {
        ConnectivityManager cm = (ConnectivityManager) XYUtilsCenter.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    /** True when an active network can reach the internet. */
    public static boolean isConnected() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * Checks only the transport, so a Wi-Fi network without internet access still returns true.
     */
    public static boolean isWifi() {
        NetworkCapabilities caps = capabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) XYUtilsCenter.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * Unlike getNetworkOperatorName, this reads the service from the given context. Both return an
     * empty string when there is no TelephonyManager.
     */
    public static String getNetworkCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkCountryIso();
    }
}

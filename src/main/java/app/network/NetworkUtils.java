/*
 * Reads the active network's capabilities from ConnectivityManager to say whether the device is on
 * cellular and which transport it uses. The operator name comes from TelephonyManager, reached
 * through the Context that XYUtilsCenter.getApp() returns.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The kind of network the device is on.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkCapabilities capabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no ConnectivityManager or no active network, and both callers read
        // null as "no network".
        return cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    /** True on a cellular connection, where data may cost the user. */
    public static boolean isMobileNetwork(Context context) {
        NetworkCapabilities caps = capabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /** "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" without a network. */
    public static String getNetworkType(Context context) {
        NetworkCapabilities caps = capabilities(context);
        if (caps == null) {
            return "NONE";
        }
        // The order of checks decides the result: a network with both Wi-Fi and cellular
        // transports reports "WIFI".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) XYUtilsCenter.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager the operator name is an empty string.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }
}

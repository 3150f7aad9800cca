package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the China Mobile one-tap sign-in SDK's helper, of which the app only asks the network type. No
 * carrier gateway is reached: the answer is read from the device, as {"networktype", "operatortype"}: the network
 * (1 mobile data, 2 Wi-Fi, 0 none) and the SIM's operator (1 China Mobile, 2 China Unicom, 3 China Telecom, 0
 * another or none).
 */
public final class AuthnHelper {
    private static AuthnHelper instance;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        int networkType = 0;
        if (network != null && network.isConnected()) {
            networkType = network.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? "" : String.valueOf(telephony.getSimOperator());
        int operatorType;
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                operatorType = 1;
                break;
            case "46001": case "46006": case "46009":
                operatorType = 2;
                break;
            case "46003": case "46005": case "46011":
                operatorType = 3;
                break;
            default:
                operatorType = 0;
        }
        JSONObject status = new JSONObject();
        try {
            status.put("networktype", String.valueOf(networkType));
            status.put("operatortype", String.valueOf(operatorType));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return status;
    }
}

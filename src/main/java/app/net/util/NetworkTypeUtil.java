package app.net.util;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Real bearing checker
 * The wrapper of TelephonyManager network type name to judge what is the real bearing
 *
 */
public final class NetworkTypeUtil {

    public static Method isNetworkTypeMobileMethod;
    public static Method isNetworkTypeWifiMethod;
    public static Method getNetworkClassMethod;
    /**
     * -1 means the constant could not be read; the 2G/3G/4G checks then skip getNetworkClass and
     * use the name list. These initializers sit above the static block, so they run first and do
     * not overwrite what it stores.
     */
    public static int CONST_2G = -1;
    public static int CONST_3G = -1;
    public static int CONST_4G = -1;
    public static final NetworkTypeUtil INSTANCE;

    static {
        INSTANCE = new NetworkTypeUtil();
        // Runs once when the class loads, so every lookup result is fixed before any check method
        // is called.
        INSTANCE.logDetectionResults();
    }

    /**
     * Try to call the given operator function and
     * catch all exceptions that could be caused to ensure success
     *
     * @param defaultValue Not used, null is returned if an error happened
     * @param operator The function that should be invoked
     * @return The result of operator or null
     */
    public final <T> T safeInvoke(T defaultValue, Function0<? extends T> operator) {
        // Lookups rethrow checked exceptions unchanged, so a missing method or field lands here
        // and becomes null. Only Exception is caught; an Error still propagates.
        try {
            return operator.invoke();
        } catch (Exception error) {
            return null;
        }
    }

    /**
     * Try to look up the missing function and field and
     * log the result for debugging this logic problem
     */
    public final void logDetectionResults() {
        isNetworkTypeMobileMethod = (Method) safeInvoke(null, MobileMethodLookup.INSTANCE);
        isNetworkTypeWifiMethod = (Method) safeInvoke(null, WifiMethodLookup.INSTANCE);
        getNetworkClassMethod = (Method) safeInvoke(null, NetworkClassMethodLookup.INSTANCE);
        Field networkClass2GField = (Field) safeInvoke(null, Network2gFieldLookup.INSTANCE);
        Field networkClass3GField = (Field) safeInvoke(null, Network3gFieldLookup.INSTANCE);
        Field networkClass4GField = (Field) safeInvoke(null, Network4gFieldLookup.INSTANCE);
        // A null field makes the constant lookup return null, which is stored as -1.
        Integer CONST_2G = (Integer) safeInvoke(null, new Network2gConstantLookup(networkClass2GField));
        NetworkTypeUtil.CONST_2G = CONST_2G != null ? CONST_2G.intValue() : -1;
        Integer CONST_3G = (Integer) safeInvoke(null, new Network3gConstantLookup(networkClass3GField));
        NetworkTypeUtil.CONST_3G = CONST_3G != null ? CONST_3G.intValue() : -1;
        Integer CONST_4G = (Integer) safeInvoke(null, new Network4gConstantLookup(networkClass4GField));
        NetworkTypeUtil.CONST_4G = CONST_4G != null ? CONST_4G.intValue() : -1;
        StringBuilder detectionResult = new StringBuilder();
        detectionResult.append("Found `isNetworkTypeMobile` is " + (isNetworkTypeMobileMethod != null) + '\n');
        detectionResult.append("Found `isNetworkTypeWifi` is " + (isNetworkTypeWifiMethod != null) + '\n');
        detectionResult.append("Found `getNetworkClass` is " + (getNetworkClassMethod != null) + '\n');
        detectionResult.append("Found `NETWORK_CLASS_2_G` is " + (networkClass2GField != null) + " \n");
        detectionResult.append("Found `NETWORK_CLASS_3_G` is " + (networkClass3GField != null) + " \n");
        detectionResult.append("Found `NETWORK_CLASS_4_G` is " + (networkClass4GField != null) + " \n");
        detectionResult.append("Found `CONST_2G is " + NetworkTypeUtil.CONST_2G + " \n");
        detectionResult.append("Found `CONST_3G is " + NetworkTypeUtil.CONST_3G + " \n");
        detectionResult.append("Found `CONST_4G is " + NetworkTypeUtil.CONST_4G + " \n");
        NetLogger.INSTANCE.logDebug("XYNetworkTypeUtil", detectionResult.toString());
    }

    /**
     * Check the given network type is 2g type network or not
     *
     * @param networkType the int type of network
     * @param subNetworkTypeName the string type of sub network
     * @return true/false
     */
    public final boolean is2GNetworkType(int networkType, String subNetworkTypeName) {
        String GPRS = "GPRS";
        String GSM = "GSM";
        String EDGE = "EDGE";
        String CDMA = "CDMA";
        String _1X_RTT = "1XRTT";
        String IDEN = "IDEN";
        final String[] networkTypeNames2g = new String[]{
                GPRS,
                GSM,
                EDGE,
                CDMA,
                _1X_RTT,
                IDEN,
        };
        Method getNetworkClassMethod = NetworkTypeUtil.getNetworkClassMethod;
        // Reflection is used only when both the method and the 2G constant were found.
        if (getNetworkClassMethod != null && CONST_2G != -1) {
            try {
                // The boxed result is compared with the autoboxed constant. Any failure, including
                // a non-static method called with a null receiver, falls through to the name
                // check.
                return Objects.equals(getNetworkClassMethod.invoke(null, networkType), CONST_2G);
            } catch (Exception error) {
                // Fall back to the type name check
            }
        }
        // A null name throws NullPointerException, which is not caught. The name is upper-cased
        // first, so "edge" matches "EDGE".
        String upperCase = subNetworkTypeName.toUpperCase(Locale.getDefault());
        return Arrays.asList(networkTypeNames2g).contains(upperCase);
    }

    public final boolean is3GNetworkType(int networkType, String subNetworkTypeName) {
        String[] networkTypeNames3g = new String[]{"UMTS", "EVDO_0", "EVDO_A", "HSDPA", "HSUPA", "HSPA", "EVDO_B", "EHRPD", "HSPAP", "TD_SCDMA"};
        Method getNetworkClassMethod = NetworkTypeUtil.getNetworkClassMethod;
        // Same rule as the 2G check: needs both the method and the 3G constant.
        if (getNetworkClassMethod != null && CONST_3G != -1) {
            try {
                return Objects.equals(getNetworkClassMethod.invoke(null, networkType), CONST_3G);
            } catch (Exception error) {
                // Fall back to the type name check
            }
        }
        String upperCase = subNetworkTypeName.toUpperCase(Locale.getDefault());
        return Arrays.asList(networkTypeNames3g).contains(upperCase);
    }

    public final boolean is4GNetworkType(int networkType, String subNetworkTypeName) {
        String[] networkTypeNames4g = new String[]{"LTE", "LTE_CA", "IWLAN"};
        Method getNetworkClassMethod = NetworkTypeUtil.getNetworkClassMethod;
        // Same rule as the 2G check: needs both the method and the 4G constant.
        if (getNetworkClassMethod != null && CONST_4G != -1) {
            try {
                return Objects.equals(getNetworkClassMethod.invoke(null, networkType), CONST_4G);
            } catch (Exception error) {
                // Fall back to the type name check
            }
        }
        String upperCase = subNetworkTypeName.toUpperCase(Locale.getDefault());
        return Arrays.asList(networkTypeNames4g).contains(upperCase);
    }

    public final boolean is5GNetworkType(int networkType, String subNetworkTypeName) {
        // From API 29 only the numeric type decides and the name is ignored. Below that, only the
        // exact name "NR" (any case) counts.
        if (Build.VERSION.SDK_INT >= 29) {
            // 20 is TelephonyManager.NETWORK_TYPE_NR
            return Arrays.asList(new Integer[]{20}).contains(networkType);
        }
        String upperCase = subNetworkTypeName.toUpperCase(Locale.getDefault());
        return "NR".equals(upperCase);
    }

    public final boolean isMobileNetworkType(int networkType, String networkTypeName) {
        try {
            // A missing method throws here as well and falls back to the type name check
            return Objects.equals(isNetworkTypeMobileMethod.invoke(null, networkType), Boolean.TRUE);
        } catch (Exception error) {
            // A null name throws here, outside any catch.
            String upperCase = networkTypeName.toUpperCase(Locale.getDefault());
            return Arrays.asList(new String[]{"MOBILE", "MOBILE_MMS", "MOBILE_SUPL", "MOBILE_DUN", "MOBILE_HIPRI", "MOBILE_FOTA",
                    "MOBILE_IMS", "MOBILE_CBS", "MOBILE_IA", "MOBILE_EMERGENCY"}).contains(upperCase);
        }
    }

    public final boolean isWifiNetworkType(int networkType, String networkTypeName) {
        try {
            // A missing method throws here as well and falls back to the type name check
            return Objects.equals(isNetworkTypeWifiMethod.invoke(null, networkType), Boolean.TRUE);
        } catch (Exception error) {
            // Only "WIFI" and "WIFI_P2P" count. A null name throws here.
            String upperCase = networkTypeName.toUpperCase(Locale.getDefault());
            return Arrays.asList(new String[]{"WIFI", "WIFI_P2P"}).contains(upperCase);
        }
    }
}

/*
 * Static helpers that report device and environment state: locale tag, time zone text, screen size
 * class, network type and whether the app is in the foreground, plus URL trimming, map printing
 * and role-code mapping. localeTag is the only value cached across calls, and one Random is shared
 * by all callers. getActiveNetworkInfo feeds getNetworkType: the first yields connected info or
 * null, and the second turns null into offline.
 */
package device.info;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvodex.utils.XYUtilsCenter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import app.privacy.DeviceApiGuard;
import app.utils.StringUtils;
import tracker.schema.LoginRole;
import tracker.schema.NetworkType;

public class DeviceUtils {
    /**
     * Shared by every caller through getRandom.
     */
    public static final Random random = new Random();

    /**
     * Cache for getLocaleTag; empty means not yet built.
     */
    public static String localeTag = "";

    public DeviceUtils() {
    }

    public static String getLocaleTag() {
        Locale locale = Locale.getDefault();
        if (locale == null) {
            return "";
        } else {
            // Built only while the cache is empty, so the first default locale seen is kept;
            // English/US gives "en-US", and a locale with no country gives "en-", which is
            // non-empty and so is cached too.
            if (StringUtils.isEmpty(localeTag)) {
                StringBuilder builder = new StringBuilder();
                builder.append(locale.getLanguage()).append("-").append(locale.getCountry());
                localeTag = builder.toString();
            }

            return localeTag;
        }
    }

    public static String stripQuery(String url) {
        if (url == null) {
            return null;
        } else {
            URL url1 = null;

            try {
                url1 = new URL(url);
            } catch (MalformedURLException e) {
                return null;
            }

            StringBuffer buf = new StringBuffer();
            buf.append(url1.getProtocol());
            buf.append("://");
            buf.append(url1.getHost());
            if (url1.getPort() != -1) {
                buf.append(":");
                buf.append(url1.getPort());
            }

            buf.append(url1.getPath());
            return buf.toString();
        }
    }

    public static String mapToString(Map<String, Object> map) {
        if (map == null) {
            return "";
        } else {
            return map.toString();
        }
    }

    public static ScreenSize getScreenSize(Context context) {
        // The low four bits of screenLayout hold Android's size class: 1 small, 2 normal, 3 large,
        // 4 or more xlarge, and 0 (undefined) gives UNKNOWN.
        int layout = context.getResources().getConfiguration().screenLayout & 15;
        switch (layout) {
            case 1:
                return ScreenSize.SMALL;
            case 2:
                return ScreenSize.NORMAL;
            case 3:
                return ScreenSize.LARGE;
            default:
                return layout > 3 ? ScreenSize.XLARGE : ScreenSize.UNKNOWN;
        }
    }

    public static LoginRole getLoginRole(int roleType) {
        if (roleType == 1) {
            return LoginRole.LOGIN_ROLE_VISITOR_PRELOADED;
        } else if (roleType == 2) {
            return LoginRole.LOGIN_ROLE_VISITOR_NONPRELOADED;
        } else {
            return roleType == 3 ? LoginRole.LOGIN_ROLE_LOGIN : LoginRole.DEFAULT_38;
        }
    }

    public static NetworkType getNetworkType(NetworkInfo active) {
        NetworkType networkType = NetworkType.offline;
        if (active != null) {
            // Lowercasing with Locale.ROOT lets "WIFI" or "MOBILE" match on any device locale;
            // other type names, such as ethernet, report offline.
            switch (active.getTypeName().toLowerCase(Locale.ROOT)) {
                case "mobile":
                    networkType = NetworkType.mobile;
                    break;
                case "wifi":
                    networkType = NetworkType.wifi;
                    break;
                case "offline":
                default:
                    networkType = NetworkType.offline;
                    break;
            }
        }

        return networkType;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService("connectivity");

        try {
            NetworkInfo network = DeviceApiGuard.getActiveNetworkInfo(conn);
            // Disconnected info becomes null, as does a SecurityException from the lookup, so
            // callers see both as offline.
            return network != null && network.isConnected() ? network : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    public static Random getRandom() {
        return random;
    }

    public static String getTimeZoneInfo() {
        TimeZone zone = TimeZone.getDefault();
        StringBuilder timeZone = new StringBuilder();
        // Style 0 is TimeZone.SHORT for standard time, giving text such as "PST ::
        // America/Los_Angeles".
        timeZone.append(zone.getDisplayName(false, 0));
        timeZone.append(" :: ");
        timeZone.append(zone.getID());
        return timeZone.toString();
    }

    public static boolean isAppInForeground() {
        List<RunningAppProcessInfo> appProcesses = ((ActivityManager) XYUtilsCenter.getContext().getSystemService("activity")).getRunningAppProcesses();
        // True only when some process has importance 100 (foreground) and this app's package name;
        // a null or empty list gives false.
        if (appProcesses != null && appProcesses.size() != 0) {
            Iterator<RunningAppProcessInfo> iterator = appProcesses.iterator();

            RunningAppProcessInfo info;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                info = iterator.next();
            } while (info.importance != 100 || !info.processName.equals(XYUtilsCenter.getContext().getPackageName()));

            return true;
        } else {
            return false;
        }
    }
}

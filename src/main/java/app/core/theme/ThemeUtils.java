package app.core.theme;

import android.content.Context;
import android.content.res.Configuration;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * Whether a context shows the dark (night) theme, from its configuration's ui mode. The forms without a context ask
 * the application.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static boolean isNightMode(Context context) {
        Context c = context == null ? XYUtilsCenter.getApp() : context;
        return (c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isNightMode() {
        return isNightMode(null);
    }

    public static boolean isDark(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkMode(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkTheme(Context context) {
        return isNightMode(context);
    }

    public static boolean isDarkTheme() {
        return isNightMode(null);
    }

    public static boolean isLightMode(Context context) {
        return !isNightMode(context);
    }

    public static boolean isLightMode() {
        return !isNightMode(null);
    }

    public static boolean isLightTheme(Context context) {
        return !isNightMode(context);
    }

    public static boolean isLightTheme() {
        return !isNightMode(null);
    }

    public static boolean isDayMode() {
        return !isNightMode(null);
    }

    /** Whether the application shows the default (day) theme; list items keep it to pick their day or night art. */
    public static boolean getDefaultModel() {
        return !isNightMode(null);
    }
}

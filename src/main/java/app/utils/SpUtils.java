package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The app's small settings, kept in one SharedPreferences file so they outlive a restart.
 */
public final class SpUtils {
    static final String FILE = "app_settings";

    private SpUtils() {
    }

    private static SharedPreferences prefs() {
        return XYUtilsCenter.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    /** Stores the value in the background. */
    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** Stores the value; with commit it is written before this returns, else in the background. */
    public static void putString(String key, String value, boolean commit) {
        SharedPreferences.Editor editor = prefs().edit().putString(key, value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** The form Kotlin's default arguments compile to: bit 4 set in the mask means commit was left out (false). */
    public static void putString$default(String key, String value, boolean commit, int mask, Object marker) {
        putString(key, value, (mask & 4) == 0 && commit);
    }
}

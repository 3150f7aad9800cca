package app.utils;

import android.text.TextUtils;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * The application's strings, and null-safe text checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The application's string, formatted with the arguments when there are any. */
    public static String getString(int resId, Object... args) {
        return args.length == 0 ? XYUtilsCenter.getApp().getString(resId) : XYUtilsCenter.getApp().getString(resId, args);
    }

    /** True for null and for "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when both are null or both hold the same characters. */
    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}

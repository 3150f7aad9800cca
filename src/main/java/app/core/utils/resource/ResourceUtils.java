/*
 * Every public method funnels into a few core lookups. The private context helper picks the
 * application or the view's context, and flag decodes the defaulted boolean from the mask. Strings
 * come from Context.getString, while colours and drawables go through ContextCompat; the alias
 * names forward unchanged.
 */
package app.core.utils.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvodex.utils.XYUtilsCenter;

/**
 * Strings, colours and drawables looked up from a view's context, a given context, or the application. Where a
 * boolean "fromApp" is given, true looks the resource up in the application instead of the view's context (a
 * themed context is then skipped). The "$default" and five-argument forms take the mask and marker that Kotlin passes
 * for a defaulted argument; bit 4 set in the mask means fromApp was left out (false).
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /**
     * A null view also falls back to the application, so both (null, false) and (v, true) give the
     * application context.
     */
    private static Context context(View view, boolean fromApp) {
        return fromApp || view == null ? XYUtilsCenter.getApp() : view.getContext();
    }

    /**
     * With 4 set in the mask the result is false whatever fromApp holds: mask 0 with true gives
     * true, mask 4 with true gives false.
     */
    private static boolean flag(boolean fromApp, int mask) {
        return (mask & 4) == 0 && fromApp;
    }

    /**
     * The context forms have no fallback, so context must be non-null.
     */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getString(View view, int resId) {
        // The two-argument form uses the view's own context unless the view is null.
        return getString(view, resId, false);
    }

    public static String getString(View view, int resId, boolean fromApp) {
        return context(view, fromApp).getString(resId);
    }

    public static String getString(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getString(view, resId, flag(fromApp, mask));
    }

    public static String getString$default(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getString(view, resId, fromApp, mask, marker);
    }

    /**
     * context is used only when the decoded flag is false, so with fromApp true and mask 0 it is
     * never touched.
     */
    public static String getString(Context context, int resId, boolean fromApp, int mask, Object marker) {
        return (flag(fromApp, mask) ? XYUtilsCenter.getApp() : context).getString(resId);
    }

    /**
     * This always returns the application's string; fromApp, mask and marker have no effect.
     */
    public static String getString(int resId, boolean fromApp, int mask, Object marker) {
        return XYUtilsCenter.getApp().getString(resId);
    }

    public static String getString$default(int resId, boolean fromApp, int mask, Object marker) {
        return getString(resId, fromApp, mask, marker);
    }

    /** The application's string, formatted with the arguments when there are any. */
    public static String getString(int resId, Object... args) {
        // With no arguments the plain lookup runs; otherwise the string is formatted, so a "%1$d
        // items" resource with 3 gives "3 items".
        return args.length == 0 ? XYUtilsCenter.getApp().getString(resId) : XYUtilsCenter.getApp().getString(resId, args);
    }

    public static String getViewString(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getString(view, resId, fromApp, mask, marker);
    }

    /**
     * view must be non-null here, as there is no application fallback.
     */
    public static String formatString(View view, int resId, Object... args) {
        return view.getContext().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return XYUtilsCenter.getApp().getString(resId, args);
    }

    public static String getFormattedString(View view, int resId, Object... args) {
        return formatString(view, resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * The colour comes back as a packed ARGB int resolved against the given context.
     */
    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int getColor(View view, int resId) {
        return getColor(view, resId, false);
    }

    public static int getColor(View view, int resId, boolean fromApp) {
        return ContextCompat.getColor(context(view, fromApp), resId);
    }

    public static int getColor(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getColor(view, resId, flag(fromApp, mask));
    }

    public static int getColor$default(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getColor(view, resId, fromApp, mask, marker);
    }

    public static Drawable getDrawable(Context context, int resId) {
        // The result may be null, as ContextCompat's lookup allows.
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawable(View view, int resId) {
        return getDrawable(view, resId, false);
    }

    public static Drawable getDrawable(View view, int resId, boolean fromApp) {
        return ContextCompat.getDrawable(context(view, fromApp), resId);
    }

    public static Drawable getDrawable(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getDrawable(view, resId, flag(fromApp, mask));
    }

    public static Drawable getDrawable$default(View view, int resId, boolean fromApp, int mask, Object marker) {
        return getDrawable(view, resId, fromApp, mask, marker);
    }
}

package app.rn.bridge.module;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Locale;

/**
 * What the React Native modules tell a page about the device, and their values as JSON.
 */
public final class ReactBridgeUtils {
    private static final Gson GSON = new Gson();

    private ReactBridgeUtils() {
    }

    /** The map (or list) as a JSON tree: nested maps become objects, lists arrays; null values are left out. */
    public static JsonElement map2Json(Object value) {
        return GSON.toJsonTree(value);
    }

    /** The BCP 47 tag of the context's first locale, such as "en-US". */
    public static String getLanguageTag(Context context) {
        return locale(context).toLanguageTag();
    }

    /** The country of the context's first locale, such as "US"; "" when it names none. */
    public static String getCountryCode(Context context) {
        return locale(context).getCountry();
    }

    private static Locale locale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
    }

    /** True on an emulator, told by the build's fingerprint, model, maker or product. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk");
    }

    /** True when the screen is of the large size class or bigger. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The size in bytes of the system's root storage; null when it can't be read. */
    public static Long getTotalRootStorage() {
        try {
            return new StatFs(Environment.getRootDirectory().getAbsolutePath()).getTotalBytes();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The bytes free on the shared storage; null when it isn't mounted or can't be read. */
    public static Long getAvailableExternalStorage() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        try {
            return new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath()).getAvailableBytes();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

/*
 * String key-value store for React resource configuration, backed by a private SharedPreferences
 * file opened once when the class first initializes.
 */
package app.rn.bridge.utils;

import android.app.Application;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import app.rn.bridge.RnBootstrap;

public final class ResourceConfigStore {
    public static final ResourceConfigStore INSTANCE = new ResourceConfigStore();
    public static final SharedPreferences prefs;

    static {
        Application application = RnBootstrap.INSTANCE.getApplication();
        if (application != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = application.getSharedPreferences("react_resource_config", 0);
            Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "content.getSharedPrefere…LE, Context.MODE_PRIVATE)");
            prefs = sharedPreferences;
        } else {
            throw sneakyThrow(new Exception("请先调用 XhsReactApplication.onCreate(application,reactConfig,isDebug)"));
        }
    }

    public final String getString(String key, String defValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getString(key, defValue);
    }

    public final void putString(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // apply() persists asynchronously, but a read straight afterwards already sees the new
        // value in memory.
        prefs.edit().putString(key, value).apply();
    }

    /** The same as putString; a null value removes the key. */
    public final void putString2(String key, String value) {
        putString(key, value);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

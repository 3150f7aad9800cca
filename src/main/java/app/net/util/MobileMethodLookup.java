/*
 * Finds ConnectivityManager's declared isNetworkTypeMobile method by reflection. NetworkTypeUtil
 * runs it through safeInvoke once at class load, where a lookup exception becomes a null Method
 * and the mobile check falls back to matching type names.
 */
package app.net.util;

import android.net.ConnectivityManager;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

/**
 * Look up the `isNetworkTypeMobile` of the ConnectivityManager class
 */
public final class MobileMethodLookup implements Function0<Method> {
    public static final MobileMethodLookup INSTANCE = new MobileMethodLookup();

    public MobileMethodLookup() {
    }

    @Override
    public final Method invoke() {
        try {
            return ConnectivityManager.class.getDeclaredMethod("isNetworkTypeMobile", new Class[]{Integer.TYPE});
        } catch (Throwable error) {
            // sneakyThrow never returns, so the throw here is what gives invoke an exit on every
            // path.
            throw sneakyThrow(error);
        }
    }

    /**
     * Rethrows a checked exception without wrapping it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Finds TelephonyManager's declared getNetworkClass method by reflection. NetworkTypeUtil keeps
 * the result, or null after a caught failure, and calls it with a null receiver and a network
 * type, comparing what it returns against CONST_2G, CONST_3G or CONST_4G.
 */
package app.net.util;

import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

/**
 * Look up the `getNetworkClass` of the TelephonyManager class
 */
public final class NetworkClassMethodLookup implements Function0<Method> {
    public static final NetworkClassMethodLookup INSTANCE = new NetworkClassMethodLookup();

    public NetworkClassMethodLookup() {
    }

    @Override
    public final Method invoke() {
        try {
            // Integer.TYPE selects a primitive int parameter, and a boxed Integer signature would
            // not match.
            return TelephonyManager.class.getDeclaredMethod("getNetworkClass", new Class[]{Integer.TYPE});
        } catch (Throwable error) {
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

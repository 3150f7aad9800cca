/*
 * Looks up TelephonyManager's declared NETWORK_CLASS_3_G field by reflection. NetworkTypeUtil
 * hands the result to Network3gConstantLookup to read the 3G class value, or hands it null if
 * safeInvoke caught a lookup exception.
 */
package app.net.util;

import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;

/**
 * Field lookup of 3g network
 */
public final class Network3gFieldLookup implements Function0<Field> {
    public static final Network3gFieldLookup INSTANCE = new Network3gFieldLookup();

    public Network3gFieldLookup() {
    }

    @Override
    public final Field invoke() {
        try {
            // getDeclaredField searches only TelephonyManager itself, not its superclasses.
            return TelephonyManager.class.getDeclaredField("NETWORK_CLASS_3_G");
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

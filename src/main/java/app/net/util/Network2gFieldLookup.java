/*
 * Looks up TelephonyManager's declared NETWORK_CLASS_2_G field by reflection. NetworkTypeUtil
 * hands the result to Network2gConstantLookup to read the 2G class value, or hands it null if
 * safeInvoke caught a lookup exception.
 */
package app.net.util;

import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;

/**
 * Field lookup of 2g network
 */
public final class Network2gFieldLookup implements Function0<Field> {
    public static final Network2gFieldLookup INSTANCE = new Network2gFieldLookup();

    public Network2gFieldLookup() {
    }

    @Override
    public final Field invoke() {
        try {
            // getDeclaredField searches only TelephonyManager itself, not its superclasses.
            return TelephonyManager.class.getDeclaredField("NETWORK_CLASS_2_G");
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

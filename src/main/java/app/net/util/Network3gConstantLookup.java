/*
 * Reads the static int held by a given reflected field: here, the 3G network-class field that
 * NetworkTypeUtil gets from Network3gFieldLookup. A null field yields null, which NetworkTypeUtil
 * then stores as -1.
 */
package app.net.util;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function0;

/**
 * Constant obtainer of 3g network
 */
public final class Network3gConstantLookup implements Function0<Integer> {

    public final Field field;

    public Network3gConstantLookup(Field field) {
        super();
        this.field = field;
    }

    @Override
    public final Integer invoke() {
        try {
            Field field = this.field;
            // Passing null as the target to getInt reads a static field, and an instance field
            // would throw instead.
            return field != null ? field.getInt((Object) null) : null;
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

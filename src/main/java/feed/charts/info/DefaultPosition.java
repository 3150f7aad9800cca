/*
 * The single shared instance, created in the static block, is the controller's initial position
 * supplier, so position lookups before the first data update return a sentinel.
 */
package feed.charts.info;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Position supplier used until data is bound; always yields -1.
 */
public final class DefaultPosition extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPosition INSTANCE;

    public final int invokeInt() {
        return -1;
    }

    @Override
    public Integer invoke() {
        return invokeInt();
    }

    public DefaultPosition() {
        // Declares the lambda's arity as zero, matching Function0.
        super(0);
    }

    static {
        DefaultPosition instance = new DefaultPosition ();
        INSTANCE = instance;
    }
}

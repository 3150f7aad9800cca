/*
 * Shared no-argument Kotlin function that yields -1 on every call, used as a default position.
 */
package app.feed.privacy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPositionSupplier INSTANCE = new DefaultPositionSupplier();

    public DefaultPositionSupplier() {
        // Arity 0, matching Function0.
        super(0);
    }

    public final int defaultPosition() {
        return -1;
    }

    @Override
    public Integer invoke() {
        // Boxes the -1 from defaultPosition into an Integer.
        return defaultPosition();
    }
}

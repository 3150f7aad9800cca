/*
 * Position supplier whose shared instance always returns -1. The item controller uses it until
 * onUpdateData provides the real supplier.
 */
package app.feed.collection.item;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPositionSupplier instance = new DefaultPositionSupplier();

    public DefaultPositionSupplier() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return -1;
    }
}

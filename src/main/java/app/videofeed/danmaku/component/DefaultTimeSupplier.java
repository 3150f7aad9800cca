/*
 * Supplies a position that is always -1, shared through a single INSTANCE, and invoke boxes that
 * int as an Integer.
 */
package app.videofeed.danmaku.component;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultTimeSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultTimeSupplier INSTANCE = new DefaultTimeSupplier();
    
    public DefaultTimeSupplier() {
        // Arity 0 matches the Function0 interface this class implements.
        super(0);
    }
    
    public final int invokeInt() {
        return -1;
    }
    
    @Override
    public Integer invoke() {
        return this.invokeInt();
    }
}

package trend.tag.detail;

import p.z.b.Function0;
import p.z.c.Lambda;

/**
 * Stateless default position supplier that always returns -1.
 */
public final class NoPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final NoPositionSupplier INSTANCE = new NoPositionSupplier();

    public NoPositionSupplier() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return -1;
    }
}

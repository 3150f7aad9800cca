package app.trend.tagvideo.card;

import p.z.b.Function0;
import p.z.c.Lambda;

/**
 * Default position used before onUpdateData runs. It always returns -1, so tracking that happens
 * earlier reports -1.
 */
public final class DefaultPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPositionSupplier INSTANCE = new DefaultPositionSupplier();

    public DefaultPositionSupplier() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return -1;
    }
}

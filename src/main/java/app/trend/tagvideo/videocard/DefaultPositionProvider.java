package app.trend.tagvideo.videocard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Position reported before any card data has been bound.
public final class DefaultPositionProvider extends Lambda<Integer> implements Function0<Integer> {
    /**
     * Shared stateless instance. Every invoke returns the same value.
     */
    public static final DefaultPositionProvider INSTANCE = new DefaultPositionProvider();

    public DefaultPositionProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        // This value is passed to tracking unchanged.
        return -1;
    }
}

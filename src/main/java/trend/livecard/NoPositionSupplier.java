package trend.livecard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Position provider used until the first data update supplies the real one. */
public final class NoPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final NoPositionSupplier INSTANCE = new NoPositionSupplier();

    public NoPositionSupplier() {
        super(0);
    }

    @Override
    public Integer invoke() {
        // -1 marks an unknown position; trackers receive it when an event arrives before the first
        // update.
        return -1;
    }
}

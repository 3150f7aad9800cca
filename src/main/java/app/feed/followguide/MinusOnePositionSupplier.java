/*
 * A zero-argument function that always returns -1. It is FollowLeadController's default position
 * supplier until onUpdateData replaces it.
 */
package app.feed.followguide;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MinusOnePositionSupplier extends Lambda implements Function0 {

    public static final MinusOnePositionSupplier INSTANCE;

    public MinusOnePositionSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(execute());
    }

    public final int execute() {
        // With -1, the adapter's getOrNull lookup in FollowActionRunnable returns null, so nothing
        // is followed.
        return -1;
    }

    static {
        INSTANCE = new MinusOnePositionSupplier();
    }
}

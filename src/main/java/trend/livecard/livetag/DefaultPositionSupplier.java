/*
 * A single shared position supplier that always returns -1; the live tag controller holds it as
 * its position until a data update supplies a real one.
 */
package trend.livecard.livetag;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPositionSupplier INSTANCE = new DefaultPositionSupplier();

    public DefaultPositionSupplier() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return -1;
    }
}

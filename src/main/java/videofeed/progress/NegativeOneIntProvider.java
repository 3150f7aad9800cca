/*
 * A zero-argument function that always returns -1; the controller uses the shared INSTANCE as its
 * position provider until a feed update replaces it.
 */
package videofeed.progress;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NegativeOneIntProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final NegativeOneIntProvider INSTANCE = new NegativeOneIntProvider();

    public NegativeOneIntProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return -1;
    }
}

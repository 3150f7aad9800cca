/*
 * Supplies -1 as a placeholder note position through one shared INSTANCE that holds no state.
 */
package feed.videomarks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// position supplier used until a note is bound
public final class MarkIndexProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final MarkIndexProvider INSTANCE = new MarkIndexProvider();

    public MarkIndexProvider() {
        super(0);
    }

    /**
     * Always -1, which lies outside any valid list position.
     */
    public final int getIndex() {
        return -1;
    }

    @Override
    public Integer invoke() {
        return getIndex();
    }
}

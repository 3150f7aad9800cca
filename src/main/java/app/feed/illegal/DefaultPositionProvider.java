/*
 * Supplier that always returns -1; the controller holds it until onUpdateData supplies the real
 * position, so earlier clicks track -1.
 */
package app.feed.illegal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final DefaultPositionProvider INSTANCE = new DefaultPositionProvider();

    public DefaultPositionProvider() {
        super(0);
    }

    public final Integer invoke() {
        return -1;
    }
}

/*
 * Supplies -1 as an item position through one shared instance. VideoFeedController starts with it
 * in positionProvider until onUpdateData installs the adapter's provider, so getPosition reads -1
 * before the first bind.
 */
package app.feed.item;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultPositionProvider extends Lambda<Integer> implements Function0<Integer> {

    public static final DefaultPositionProvider INSTANCE = new DefaultPositionProvider();

    public DefaultPositionProvider() {
        super(0);
    }

    public final int getDefaultPosition() {
        return -1;
    }

    @Override
    public Integer invoke() {
        return getDefaultPosition();
    }
}

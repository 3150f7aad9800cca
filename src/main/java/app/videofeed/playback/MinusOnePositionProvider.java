/*
 * Supplies the fixed adapter position -1 as a Kotlin Function0 through one shared instance, which
 * the controller uses as its position until onUpdateData hands it the real one.
 */
package app.videofeed.playback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Position reported before any data has been bound.
public final class MinusOnePositionProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final MinusOnePositionProvider INSTANCE = new MinusOnePositionProvider();

    public final int currentPosition() {
        return -1;
    }

    public MinusOnePositionProvider() {
        super(0);
    }

    @Override
    public Integer invoke() {
        return currentPosition();
    }
}

/*
 * Zero-argument function that releases one captured IjkPreLru, so stop can post the old instance's
 * release to the player thread while the executor moves on to a new one.
 */
package cache.prelru;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tv.danmaku.ijk.media.prelru.IjkPreLru;

public final class ReleaseAction extends Lambda<Unit> implements Function0<Unit> {
    public final IjkPreLru $lru;

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        $lru.release();
    }

    public ReleaseAction(IjkPreLru lru) {
        super(0);
        this.$lru = lru;
    }
}

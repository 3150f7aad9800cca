/*
 * Releases the configured strategy if one exists. The null check lets ConfigAction call it during
 * the very first configuration, when no strategy has been set yet, without throwing.
 */
package video.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseAction extends Lambda<Unit> implements Function0<Unit> {
    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        if (CacheManager.getStrategyOrNull(CacheManager.INSTANCE) != null) {
            CacheManager.getStrategy(CacheManager.INSTANCE).release();
        }

    }

    public ReleaseAction() {
        super(0);
    }

    public static final ReleaseAction INSTANCE = new ReleaseAction();
}

/*
 * Pauses whatever the configured strategy is caching; unlike ReleaseAction, it throws if no
 * strategy has been set.
 */
package video.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopAction extends Lambda<Unit> implements Function0<Unit> {
    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        CacheManager.getStrategy(CacheManager.INSTANCE).pauseCurrent();
    }

    public StopAction() {
        super(0);
    }

    public static final StopAction INSTANCE = new StopAction();
}

/*
 * Submits a captured request list to the configured strategy, together with the configured
 * executor. Either getter throws if its field was never set.
 */
package video.cache;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListCacheAction extends Lambda<Unit> implements Function0<Unit> {
    public final List $reqList;

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        CacheManager manager = CacheManager.INSTANCE;
        CacheManager.getStrategy(manager).submit(this.$reqList, CacheManager.getExecutor(manager));
    }

    public ListCacheAction(List reqList) {
        super(0);
        this.$reqList = reqList;
    }
}

/*
 * Periodic check that asks InstanceCacheManager how many milliseconds remain before expiry,
 * evicting an expired entry as a side effect.
 */
package rn.instance.cache;

import app.core.common.concurrent.task.TaskPriority;
import app.common.scheduler.task.base.CallableTask;

public final class CleanCheckTask extends CallableTask<Long> {

    @Override
    public Long compute() {
        return InstanceCacheManager.remainingTimeOf(InstanceCacheManager.INSTANCE, System.currentTimeMillis());
    }

    public CleanCheckTask(String name, TaskPriority type) {
        super(name, type);
    }
}

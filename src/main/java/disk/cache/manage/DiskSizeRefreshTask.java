/*
 * Background task that refreshes DiskCacheMonitor's figures by calling refreshStats;
 * scheduleSizeCheck submits it under the name getSize.
 */
package disk.cache.manage;

import base.async.executor.task.BaseTask;

public final class DiskSizeRefreshTask extends BaseTask {
    public void execute() {
        DiskCacheMonitor.INSTANCE.refreshStats();
    }

    public DiskSizeRefreshTask(String name) {
        super(name, null, 2, null);
    }
}

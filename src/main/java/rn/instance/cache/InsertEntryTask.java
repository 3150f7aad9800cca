/*
 * Background task that wraps a ReactInstanceManager in a new CacheEntry and offers it to the
 * cache; cacheInstance submits it.
 */
package rn.instance.cache;

import com.facebook.react.ReactInstanceManager;

import base.async.executor.task.BaseTask;

public final class InsertEntryTask extends BaseTask {

    public final ReactInstanceManager reactInstanceManager;

    public final String type;

    public final int count;

    public void execute() {
        InstanceCacheManager manager = InstanceCacheManager.INSTANCE;
        CacheEntry entry = new CacheEntry(reactInstanceManager, type);
        // The caller's count seeds useCount, and addEntry then adds one, so count 2 is stored as
        // 3.
        entry.setUseCount(count);
        manager.addEntry(entry);
    }

    public InsertEntryTask(ReactInstanceManager reactInstanceManager, String type, int count, String name) {
        super(name, null, 2, null);
        this.reactInstanceManager = reactInstanceManager;
        this.type = type;
        this.count = count;
    }


}

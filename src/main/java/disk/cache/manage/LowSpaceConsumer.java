/*
 * Handles the low-space check's result on the main thread. On true it records the current time and
 * shows the warning dialog over the given activity; on false it does nothing.
 */
package disk.cache.manage;

import com.lorvodex.resource_library.cache_manage.DiskMemoryNotEnoughDialog;
import com.lorvodex.xhstheme.arch.BaseActivity;

import app.storage.KeyValueStore;
import io.reactivex.functions.Consumer;

public final class LowSpaceConsumer<T> implements Consumer<Boolean> {
    public final BaseActivity activity;

    public LowSpaceConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Boolean bool) {
        if (bool) {
            // Stores the time before the dialog shows and reads it back into the monitor.
            // SpaceCheckSubscriber reloads it from the store, so it suppresses another warning
            // until the interval has passed.
            KeyValueStore.getDefault().putLong("last_check_time", System.currentTimeMillis());
            DiskCacheMonitor diskCacheMonitor = DiskCacheMonitor.INSTANCE;
            diskCacheMonitor.setLastCheckTime(KeyValueStore.getDefault().getLong("last_check_time", 0L));
            new DiskMemoryNotEnoughDialog().show2(this.activity);
        }
    }
}

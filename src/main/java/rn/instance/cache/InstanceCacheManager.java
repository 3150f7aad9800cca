/*
 * Keeps a process-wide list of loaded ReactInstanceManager entries, each tagged with an RN type,
 * so a later caller can take a ready instance. cacheInstance submits an InsertEntryTask that calls
 * addEntry, and findEntry hands out and removes a live entry. Both start a CleanCheckTask,
 * scheduled at an interval of expireMillis, which calls remainingTime to evict an expired entry.
 * Removed entries are destroyed through runnables passed to DensityUtils.post. All state is static
 * and shared with PrintCacheTask, which logs the list after adds and counter changes.
 * instanceCount is a separate counter that only incrementCount and decrementCount change.
 */
package rn.instance.cache;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.utils.async.SchedulerProvider;
import app.common.scheduler.policy.ScheduleType;
import app.common.scheduler.policy.SchedulePolicy;
import app.common.scheduler.policy.ScheduleInterval;
import app.core.common.concurrent.task.TaskPriority;
import app.utils.display.DensityUtils;

import app.rn.bridge.BridgeRegistry;
import app.rn.bridge.ConfigBridge;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * ReactInstanceManager缓存管理类
 */
public final class InstanceCacheManager {

    /**
     * Single shared instance; all state below is static, so every method acts on the same list
     * whichever receiver is used.
     */
    public static final InstanceCacheManager INSTANCE = new InstanceCacheManager();

    /**
     * 维护的ReactInstanceManager的数量
     */
    public static AtomicInteger instanceCount = new AtomicInteger();

    /**
     * 是否已调度清理任务
     */
    public static AtomicBoolean cleanScheduled = new AtomicBoolean(false);

    /**
     * Instance 在队列中最长的时间 超过后清理
     */
    public static final long expireMillis = TimeUnit.MINUTES.toMillis(5);

    /**
     * InstanceCacheManager管理的实例
     */
    public static final CopyOnWriteArrayList<CacheEntry> entries = new CopyOnWriteArrayList<>();

    /**
     * One formatter per thread, because SimpleDateFormat keeps mutable state and cannot be shared
     * across threads.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
    };

    /**
     * Static bridge for CleanCheckTask; the getters below ignore their argument and return the
     * static fields.
     */
    public static final long remainingTimeOf(InstanceCacheManager manager, long now) {
        return manager.remainingTime(now);
    }

    public static final ThreadLocal<SimpleDateFormat> dateFormatOf(InstanceCacheManager manager) {
        return dateFormat;
    }

    public static final CopyOnWriteArrayList<CacheEntry> entriesOf(InstanceCacheManager manager) {
        return entries;
    }

    public static final AtomicInteger totalSizeOf(InstanceCacheManager manager) {
        return instanceCount;
    }

    public final long remainingTime(long now) {
        // Sorts a copy by age (now minus lastUsed) ascending and takes the first, the entry with
        // the smallest age; the list itself is not reordered.
        CacheEntry first = CollectionsKt.firstOrNull(CollectionsKt.sortedWith(entries, new LastUsedComparator<>(now)));
        if (first != null) {
            // Example: with expireMillis 300000 and an age of 120000 ms this returns 180000. An
            // age of 300000 or more removes and destroys the entry and returns 0.
            long lastUsed = now - first.getLastUsed();
            if (lastUsed >= expireMillis) {
                // The contains check skips removal if the entry already left the list between
                // sorting and here.
                if (entries.contains(first)) {
                    entries.remove(first);
                    DensityUtils.post(new EvictRunnable(first));
                }
                return 0L;
            } else {
                return expireMillis - lastUsed;
            }

        } else {
            // -1 is returned for an empty cache.
            return -1L;
        }

    }

    /**
     * 取出指定类型且仍可用的实例，并将其移出缓存
     */
    public final CacheEntry findEntry(String type) {
        // A null type returns null without touching the list.
        if (type == null) {
            return null;
        }
        CacheEntry first = null;
        // Takes the first entry of this type in list order, iterating a snapshot of the
        // copy-on-write list.
        for (CacheEntry reactInstanceMangerCacheEntity : entries) {
            if (Intrinsics.areEqual(reactInstanceMangerCacheEntity.getType(), type)) {
                first = reactInstanceMangerCacheEntity;
                break;
            }
        }

        if (first != null) {
            if (entries.contains(first)) {
                boolean hasActiveCatalystInstance = false;
                // An entry counts as usable only if its manager has a current ReactContext with an
                // active catalyst instance.
                ReactContext d = first.getManager().getCurrentReactContext();
                if (d != null) {
                    hasActiveCatalystInstance = d.hasActiveCatalystInstance();
                }
                if (!hasActiveCatalystInstance) {
                    entries.remove(first);
                    DensityUtils.post(new EvictRunnable(first));
                    // Retries after dropping the dead entry, so one call walks through same-type
                    // entries until a live one is found or none remains.
                    return findEntry(type);
                } else {
                    // A live entry is handed out and leaves the cache, and scheduleClean makes
                    // sure the expiry check is scheduled.
                    entries.remove(first);
                    scheduleClean();
                    return first;
                }
            } else {
                // If the entry was removed by someone else after the scan, search again.
                return findEntry(type);
            }


        } else {
            return null;
        }

    }

    public final void scheduleClean() {
        // Compare-and-set lets only the first caller schedule the check; once the flag is true,
        // later calls return at once.
        if (!cleanScheduled.compareAndSet(false, true)) {
            return;
        }
        // Starts CleanCheckTask with delay 0 and an interval of expireMillis.
        SchedulerProvider.schedule(new CleanCheckTask(("CheckClean"), TaskPriority.NORMAL), 0L, new SchedulePolicy(ScheduleType.DEFAULT, new ScheduleInterval(expireMillis)), 2, null);
    }

    /**
     * 预加载实例，根据RN类型。
     *
     * @param application 应用
     * @param type        RN 类型
     */
    public final void preloadInstance(Application application, final String type) {
        // Preloading runs asynchronously through PreloadTask, which asks the ConfigBridge to
        // initialise the type; nothing is added to the cache here.
        SchedulerProvider.submit(new PreloadTask(application, type, ("creInsIN")), null, 2, null);
    }


    public final void addEntry(CacheEntry reactInstanceMangerCacheEntity) {
        // Entries with an empty type are dropped, as are those whose manager has no ReactContext
        // or no active catalyst instance, so only live instances get cached.
        if (reactInstanceMangerCacheEntity.getType().length() == 0) {
            return;
        }
        ReactContext d = reactInstanceMangerCacheEntity.getManager().getCurrentReactContext();
        if (d == null || !d.hasActiveCatalystInstance()) {
            return;
        }
        Iterable all = entries;
        Collection sameType = new ArrayList();
        Iterator iterator = all.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CacheEntry it = (CacheEntry) element;
            if (Intrinsics.areEqual(it.getType(), reactInstanceMangerCacheEntity.getType())) {
                sameType.add(element);
            }
        }

        // count is the number of same-type entries before this one is added, e.g. 0 for the first
        // of its type.
        int count = sameType.size();
        // Insertion time restarts the expiry clock used by remainingTime.
        reactInstanceMangerCacheEntity.setLastUsed(System.currentTimeMillis());
        reactInstanceMangerCacheEntity.setUseCount(reactInstanceMangerCacheEntity.getUseCount() + 1);
        entries.add(reactInstanceMangerCacheEntity);
        scheduleClean();
        ConfigBridge configBridge = BridgeRegistry.INSTANCE.getConfigBridge();
        if (configBridge != null) {
            // Reports the type, the prior same-type count, the cache size after the add and the
            // instance counter.
            configBridge.setDimensions(reactInstanceMangerCacheEntity.getType(), count, entries.size(), instanceCount.get());
        }
        printCache();
    }

    /**
     * 缓存一个实例，次数达到上限或同类型已有缓存时返回 false
     */
    public final boolean cacheInstance(ReactInstanceManager reactInstanceManager, String reactBundleType, int count) {
        // Example: count 3 or more is rejected; count 2 with no cached entry of this type is
        // accepted.
        if (count >= 3) {
            return false;
        }
        int num = countEntries(reactBundleType);
        // Refuses when any entry of this type is already cached.
        if (num > 0) {
            return false;
        }
        // Returns true once the insert is submitted; addEntry may still reject the entry later, so
        // true does not mean it was cached.
        SchedulerProvider.submit(new InsertEntryTask(reactInstanceManager, reactBundleType, count, ("cacheIns")), null, 2, null);
        return true;
    }

    /**
     * 计著 某一个类型的实例缓存
     */
    public final int countEntries(final String type) {
        // Counts entries whose type equals the argument; a null argument matches only entries with
        // a null type.
        Iterable all = entries;
        Collection sameType = new ArrayList();
        Iterator iterator = all.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            CacheEntry it = (CacheEntry) element;
            if (Intrinsics.areEqual(it.getType(), type)) {
                sameType.add(element);
            }
        }

        return sameType.size();
    }

    /**
     * 清空所有的缓存
     */
    public final void clearAll() {
        Iterable all = entries;
        Collection results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(all, 10));
        Iterator iterator = all.iterator();

        while (iterator.hasNext()) {
            CacheEntry entry = (CacheEntry) iterator.next();
            // Iteration runs over a snapshot, so removing from the list inside the loop is
            // allowed; the contains check skips entries already taken elsewhere.
            if (entries.contains(entry)) {
                entries.remove(entry);
                DensityUtils.post(new ClearRunnable(entry));
            }
            results.add(Unit.INSTANCE);
        }
    }

    /**
     * 获取当前的缓存数量
     */
    public final int size() {
        return entries.size();
    }

    public final void printCache() {
        SchedulerProvider.submit(new PrintCacheTask("printCache"), null, 2, null);
    }

    public final void decrementCount() {
        instanceCount.getAndDecrement();
        // Clamps at zero: decrementing from 0 gives -1, which is reset to 0.
        if (instanceCount.get() < 0) {
            instanceCount.set(0);
        }
        printCache();
    }

    public final void incrementCount() {
        instanceCount.getAndIncrement();
        printCache();
    }


}

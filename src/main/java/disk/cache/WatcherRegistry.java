/*
 * Keeps one Android FileObserver per path under a base directory and turns its file events into
 * in-use flags and journal callbacks on ResourceCacheManager. The constructor builds the whole map
 * but starts nothing, so startAll must be called before any event arrives; watch adds and starts
 * one more observer later. Each observer resolves an event's full path to its top directory, then
 * updates markInUse and, when a disk cache journal exists, calls the matching CacheJournal method.
 */
package disk.cache;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import res.cache.ResourceCacheManager;

public final class WatcherRegistry {
    public final Map<String, disk.cache.WatcherRegistry.PathObserver> watchers;
    public final String basePath;

    public WatcherRegistry(String basePath) {
        Intrinsics.checkParameterIsNotNull(basePath, "basePath");
        this.basePath = basePath;
        this.watchers = new HashMap<>();
        // The walk is depth-first, using an explicit stack instead of recursion. A FileObserver
        // reports only the direct children of its own path, so each nested path needs its own
        // observer.
        Stack stack = new Stack<>();
        stack.push(this.basePath);
        while (!stack.isEmpty()) {
            String path = (String) stack.pop();
            Map map = this.watchers;
            Intrinsics.checkExpressionValueIsNotNull(path, "parentPath");
            map.put(path, new disk.cache.WatcherRegistry.PathObserver(path, 0, 2, null));
            File directory = new File(path);
            if (directory.isDirectory()) {
                File[] files = directory.listFiles();
                if (files != null && files.length != 0) {
                    for (final File f : files) {
                        Intrinsics.checkExpressionValueIsNotNull(f, "f");
                        // Every regular file is pushed too, so files get observers as well as
                        // directories; only directory entries named . or .. are skipped, which
                        // stops the walk from climbing back up.
                        if (!f.isDirectory() || (!Intrinsics.areEqual(f.getName(), ".") && !Intrinsics.areEqual(f.getName(), ".."))) {
                            stack.push(f.getAbsolutePath());
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts every observer currently in the map, including any added by watch.
     */
    public final void startAll() {
        for (disk.cache.WatcherRegistry.PathObserver observer : this.watchers.values()) {
            observer.startWatching();
        }
    }

    public final void watch(String topDir) {
        synchronized (this) {
            // A null topDir, or one already in the map, is ignored, so repeated calls for the same
            // directory leave a single observer.
            if (topDir != null && !this.watchers.keySet().contains(topDir)) {
                disk.cache.WatcherRegistry.PathObserver observer = new disk.cache.WatcherRegistry.PathObserver(topDir, 0, 2, null);
                observer.startWatching();
                this.watchers.put(topDir, observer);
            }
        }
    }


    public static final class PathObserver extends FileObserver {
        public String basePath;

        static {
            new Companion(null);
        }

        public PathObserver(String basePath2, int mask) {
            super(basePath2, mask);
            Intrinsics.checkParameterIsNotNull(basePath2, "basePath");
            this.basePath = basePath2;
        }

        // 未指定时默认监听写关闭、只读关闭、移出、移入、新建与删除事件
        public PathObserver(String basePath2, int mask, int defaultsMask, DefaultConstructorMarker marker) {
            // Bit 2 of defaultsMask marks mask as omitted and substitutes the combined default
            // set, 512|128|256|8|16|64 = 984; otherwise mask is used as given.
            this(basePath2, (defaultsMask & 2) != 0 ? 512 | 128 | 256 | 8 | 16 | 64 : mask);
        }

        public void onEvent(int event, String path) {
            // A null path means the event concerns the watched path itself rather than an entry
            // inside it, and such events are dropped.
            if (path == null) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.basePath);
            stringBuilder.append(File.separator);
            stringBuilder.append(path);
            String fullPath = stringBuilder.toString();
            Intrinsics.checkExpressionValueIsNotNull(fullPath, "StringBuilder(basePath).…ppend(subPath).toString()");
            final String topDir = ResourceCacheManager.INSTANCE.getTopDirectory(fullPath);
            // Masking with 4095 clears the flag bits above the event codes, so a subdirectory
            // created with the directory flag set (256 plus 0x40000000) still matches case 256.
            switch (event & 4095) {
                case 8:
                    ResourceCacheManager.INSTANCE.markInUse(topDir, false);
                    CacheJournal rcDiskCache2 = ResourceCacheManager.INSTANCE.getDiskCache();
                    if (rcDiskCache2 != null) {
                        rcDiskCache2.onWriteClosed(topDir);
                        return;
                    }
                    return;
                case 16:
                    ResourceCacheManager.INSTANCE.markInUse(topDir, false);
                    CacheJournal rcDiskCache3 = ResourceCacheManager.INSTANCE.getDiskCache();
                    if (rcDiskCache3 != null) {
                        rcDiskCache3.onCloseNoWrite(topDir);
                        return;
                    }
                    return;
                case 64:
                // MOVED_FROM and DELETE are both treated as removal of content from the top
                // directory.
                case 512:
                    ResourceCacheManager.INSTANCE.markInUse(topDir, false);
                    CacheJournal rcDiskCache4 = ResourceCacheManager.INSTANCE.getDiskCache();
                    if (rcDiskCache4 != null) {
                        rcDiskCache4.onDeleted(topDir);
                        return;
                    }
                    return;
                case 128:
                case 256:
                    // MOVED_TO and CREATE report the new full path to the journal and then mark
                    // the directory in use; with no journal, only the mark is set.
                    CacheJournal rcDiskCache5 = ResourceCacheManager.INSTANCE.getDiskCache();
                    if (rcDiskCache5 != null) {
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(this.basePath);
                        stringBuilder2.append(File.separator);
                        stringBuilder2.append(path);
                        String fullPath2 = stringBuilder2.toString();
                        Intrinsics.checkExpressionValueIsNotNull(fullPath2, "StringBuilder(basePath).…ppend(subPath).toString()");
                        rcDiskCache5.onMoved(topDir, fullPath2);
                    }
                    ResourceCacheManager.INSTANCE.markInUse(topDir, true);
                    return;
                default:
                    return;
            }
        }


        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}

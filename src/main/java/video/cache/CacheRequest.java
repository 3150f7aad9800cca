/*
 * Base description of a video to prefetch: a URL, which also serves as the key for skipping
 * already-cached work, and a name. Subclasses override the directory, the directory cap and the
 * end offset, which PreLruCacheExecutor turns into options.
 */
package video.cache;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class CacheRequest {

    public final String name;
    public final String videoUrl;
    public static final Companion Companion = new Companion(null);

    /**
     *
     * 获取一个Cache的大小上限
     */
    public long getMaxDirCapacity() {
        // 0 means no cap: the executor sets the capacity option only for positive values.
        return 0;
    }

    public long getEndOffset() {
        // 768 * 1024 = 786432, applied as end_offset because it is positive.
        return 768 * 1024;
    }


    public String getCacheDir() {
        return Companion.getDefaultCacheDir();
    }

    public final String getName() {
        return name;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public CacheRequest() {
        // Mask 3 sets both bits, so URL and name are both empty strings.
        this(null, null, 3, null);
    }

    /**
     * @param videoUrl 视频标识符
     * @param name 文件名称
     */
    public CacheRequest(String videoUrl, String name) {
        this.videoUrl = videoUrl;
        this.name = name;
    }

    // defaultMask 中置位的参数使用空字符串
    public CacheRequest(String videoUrl, String name, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? "" : videoUrl, (defaultMask & 2) != 0 ? "" : name);
    }

    /**
     * Resolved on first use by ExternalCacheDirProvider and then reused, so every subdirectory
     * built from it shares the same base.
     */
    public static final Lazy defaultPathLazy = LazyKt.lazy(ExternalCacheDirProvider.INSTANCE);


    public static final class Companion {

        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getDefaultCacheDir() {
            Lazy lazyPath = getDefaultPathLazy();
            Companion companion = CacheRequest.Companion;
            KProperty property = delegatedProperties[0];
            // Returns the lazy value; the first call in the process computes it.
            return (String) lazyPath.getValue();
        }


        static {
            PropertyReference1Impl propertyReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "defaultVideoCachePath", "getDefaultVideoCachePath()Ljava/lang/String;");
            Reflection.property1(propertyReference);
            delegatedProperties = new KProperty[]{propertyReference};
        }
        public static final KProperty[] delegatedProperties;
    }

    public static final Lazy getDefaultPathLazy() {
        return defaultPathLazy;
    }

}

/*
 * Request for segmented video caching, stored in "/segment" under the default cache directory with
 * a 150 MB cap and the inherited end offset of 786432. The companion and the static getter expose
 * the directory to code that needs the path without building a request.
 */
package video.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 分段缓存目录
 */
public final class SegmentCacheRequest extends CacheRequest {

    public static final Companion Companion = new Companion(null);
    public static final String segmentCacheDir = CacheRequest.Companion.getDefaultCacheDir() + "/segment";

    @Override
    public String getCacheDir() {
        return getSegmentCacheDir();
    }

    // 150 MB
    @Override
    public long getMaxDirCapacity() {
        return 157286400L;
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCacheDir() {
            return getSegmentCacheDir();
        }
    }

    /**
     * 获取视频Segment缓存存储路径
     */
    public static final String getSegmentCacheDir() {
        return segmentCacheDir;
    }

    public SegmentCacheRequest(String videoUrl, String name) {
        super(videoUrl, name);
    }
}

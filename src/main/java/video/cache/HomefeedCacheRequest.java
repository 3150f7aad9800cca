/*
 * Request for home feed videos, stored in "/homefeed" under the default cache directory. It keeps
 * the inherited cap of 0, so no capacity option is set, and the inherited end offset of 786432.
 */
package video.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Homefeed 列表缓存
 */
public final class HomefeedCacheRequest extends CacheRequest {

    public static final Companion Companion = new Companion(null);
    public static final String homefeedCacheDir = CacheRequest.Companion.getDefaultCacheDir() + "/homefeed";

    @Override
    public String getCacheDir() {
        return getHomefeedCacheDir();
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Gives the directory without needing a request instance.
         */
        public final String getCacheDir() {
            return getHomefeedCacheDir();
        }
    }

    /**
     * 获取homefeed缓存数据存储路径
     */
    public static final String getHomefeedCacheDir() {
        return homefeedCacheDir;
    }

    public HomefeedCacheRequest(String videoUrl, String name) {
        super(videoUrl, name);
    }
}

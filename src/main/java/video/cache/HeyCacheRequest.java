/*
 * Request whose files live in "/hey" under the default cache directory, capped at 157286400 bytes
 * (150 MB); the end offset stays the inherited 786432.
 */
package video.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeyCacheRequest extends CacheRequest {

    public static final String heyCacheDir;

    static {
        new Companion(null);
        // Fixed at class load from the default directory, e.g. "/x" gives "/x/hey".
        heyCacheDir = CacheRequest.Companion.getDefaultCacheDir() + "/hey";
    }

    @Override
    public String getCacheDir() {
        return heyCacheDir;
    }

    // 150 MB
    @Override
    public long getMaxDirCapacity() {
        return 157286400L;
    }

    public HeyCacheRequest(String videoUrl, String name) {
        super(videoUrl, name);
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

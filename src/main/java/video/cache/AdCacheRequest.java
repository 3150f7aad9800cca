/*
 * Ad video cache request: a TimedCacheRequest that also carries a request id and start and stop
 * offsets, kept as given. Its files go under the default cache directory in "/ads/video", with a
 * 300 MB directory cap. Its end offset is 0, which PreLruCacheExecutor skips, so no end_offset
 * option is set.
 */
package video.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdCacheRequest extends TimedCacheRequest {

    public final String requestId;
    public final long startOffset;
    public final long stopOffset;

    @Override
    public String getCacheDir() {
        return getAdCacheDir();
    }

    @Override
    public long getEndOffset() {
        return 0;
    }

    // 300 MB
    @Override
    public long getMaxDirCapacity() {
        return 314572800L;
    }

    public AdCacheRequest() {
        // Mask 63 sets all six low bits, so every field takes its default: empty strings, zero
        // size and zero offsets.
        this(null, null, 0, null, 0, 0, 63, null);
    }

    public AdCacheRequest(String videoUrl, String name, long fileSize, String id,
                          long startOffset, long stopOffset) {
        super(videoUrl, name, fileSize);
        this.requestId = id;
        this.startOffset = startOffset;
        this.stopOffset = stopOffset;
    }

    // defaultMask 中置位的参数使用默认值
    public AdCacheRequest(String videoUrl, String name, long fileSize, String id,
                          long startOffset, long stopOffset, int defaultMask, DefaultConstructorMarker marker) {
        // Each set bit picks the default for one parameter, in order; e.g. mask 0x0A (bits 2 and
        // 8) blanks name and id and keeps the rest.
        this((defaultMask & 1) != 0 ? "" : videoUrl,
                (defaultMask & 2) != 0 ? "" : name,
                (defaultMask & 4) != 0 ? 0L : fileSize,
                (defaultMask & 8) != 0 ? "" : id,
                (defaultMask & 0x10) != 0 ? 0L : startOffset,
                (defaultMask & 0x20) != 0 ? 0L : stopOffset);
    }

    public final String getRequestId() {
        return requestId;
    }

    public final long getStartOffset() {
        return startOffset;
    }

    public final long getStopOffset() {
        return stopOffset;
    }

    public static final class Companion {

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getCacheDir() {
            return getAdCacheDir();
        }
    }

    /**
     * Computed once at class load; if the external cache directory is unavailable the base is
     * empty and this becomes "/ads/video".
     */
    public static final String adCacheDir = CacheRequest.Companion.getDefaultCacheDir() + "/ads/video";

    public static final Companion Companion = new Companion(null);

    public static final String getAdCacheDir() {
        return adCacheDir;
    }
}

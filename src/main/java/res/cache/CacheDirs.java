/*
 * Resolves cache directories as File objects. The image and sticker caches both map to
 * ResourceCacheManager's default cache path, so they share one directory.
 */
package res.cache;

import java.io.File;

public final class CacheDirs {
    static {
        new CacheDirs();
    }

    public static final File getImageCacheDir() {
        return new File(ResourceCacheManager.INSTANCE.getDefaultCachePath());
    }

    public static final File getStickerCacheDir() {
        return new File(ResourceCacheManager.INSTANCE.getDefaultCachePath());
    }
}

/*
 * Supplies the app's external cache directory path as the base for all video cache folders,
 * returning an empty string when the platform reports no external cache directory. The lazy in
 * CacheRequest calls it only once.
 */
package video.cache;

import java.io.File;

import app.player.api.PlayerAppHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExternalCacheDirProvider extends Lambda<String> implements Function0<String> {

    @Override
    public final String invoke() {
        File externalCacheDir = PlayerAppHolder.getApp().getExternalCacheDir();
        if (externalCacheDir != null) {
            String path = externalCacheDir.getPath();
            if (path != null) {
                return path;
            }
        }

        return "";
    }

    public ExternalCacheDirProvider() {
        super(0);
    }

    public static final ExternalCacheDirProvider INSTANCE = new ExternalCacheDirProvider();
}

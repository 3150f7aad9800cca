package sharesdk.util;

import android.content.Context;

import java.io.File;

/** Where share images are written before a platform takes them: "share" under the app's cache directory. */
public final class CacheDirProvider {
    private CacheDirProvider() {
    }

    public static String getCachePath(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "share").getAbsolutePath();
    }
}

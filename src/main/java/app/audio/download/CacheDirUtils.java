package app.audio.download;

import android.content.Context;

import java.io.File;

import app.storage.FileDirectory;

public class CacheDirUtils {
    public static String getOrCreateDir(Context context, String path) {
        File dir = new File(FileDirectory.CAPA_PRIVATE_CACHE.getFilePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // mkdirs creates any missing parent levels as well, so a nested path appears in full;
        // the path is returned either way.
        File result = new File(dir.getAbsolutePath(), path);
        if (!result.exists()) {
            result.mkdirs();
        }
        return result.toString();
    }
}

/*
 * Supplies share image file names and the camera and cache directory paths, creating directories
 * when missing. cachePath is static, fetched from CacheDirProvider on the first getCachePath call
 * and reused afterwards.
 */
package share.callback;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import sharesdk.util.CacheDirProvider;

public final class ShareFileHelper {
    
    public static final ShareFileHelper instance = new ShareFileHelper();

    /**
     * Names use currentTimeMillis, as in share_image_<millis>.png, so two calls in the same
     * millisecond yield the same name.
     */
    public final String newImageFileName() {
        StringBuilder builder = new StringBuilder();
        builder.append("share_image_");
        builder.append(System.currentTimeMillis());
        builder.append(".png");
        return builder.toString();
    }

    public final String newCoverFileName() {
        StringBuilder builder = new StringBuilder();
        builder.append("share_cover_");
        builder.append(System.currentTimeMillis());
        builder.append(".png");
        return builder.toString();
    }

    public final String getCameraDir() {
        File dir = new File(cameraDir);
        if (!dir.exists()) {
            // mkdir makes only the last segment, so it does nothing if DCIM is missing; its result
            // is not checked.
            dir.mkdir();
        }

        return cameraDir;
    }

    public final String getCachePath(Context context) {
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = CacheDirProvider.getCachePath(context);
        }

        File dir = new File(cachePath);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }

        return cachePath;
    }

    public static final String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM/Camera";
    public static String cachePath = "";
}

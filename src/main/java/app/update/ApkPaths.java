/*
 * Builds the local file paths where a downloaded update apk is kept, turns relative download paths
 * into absolute URLs, and checks a file's MD5 against an expected value. The apk file name comes
 * from a caller-supplied hash string. The directory depends on the API level: from API 24 on it is
 * the app's internal files dir, and below that the external files dir, which getExternalDir may
 * refuse by returning null. getApkPath and getInternalDir turn that null into an empty string, so
 * callers get no path rather than null.
 */
package app.update;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileNotFoundException;

import update.manager.UpdateManager;
import app.utils.HashUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApkPaths {
    public static final ApkPaths INSTANCE = new ApkPaths();

    public static final String toAbsoluteUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        if (StringsKt.startsWith(url, "http", false)) {
            return url;
        }
        return "http://o3.example" + url;
    }

    /**
     * The hash is used as given, so a negative String.hashCode such as "-42" gives "xhs_-42.apk".
     */
    public final String getApkFileName(String hash) {
        Intrinsics.checkParameterIsNotNull(hash, "hash");
        return "xhs_" + hash + ".apk";
    }

    public static final String getApkPath(Context context, String hash) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(hash, "hash");
        // An empty result, not null, signals that there is no external dir; new File("") does not
        // exist, so callers that check exists() fall through to a fresh download.
        return INSTANCE.getExternalDir(context) == null ? "" : INSTANCE.getExternalDir(context) + File.separator + INSTANCE.getApkFileName(hash);
    }

    public final String getApkFilePath(Context context, String hash) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(hash, "hash");
        // On API 24+ the internal files dir is used no matter whether external storage is
        // available.
        if (Build.VERSION.SDK_INT >= 24) {
            File filesDir = context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            return filesDir.getAbsolutePath() + File.separator + this.getApkFileName(hash);
        }
        return getApkPath(context, hash);
    }

    public final boolean isLite() {
        return Intrinsics.areEqual(UpdateManager.INSTANCE.getFlavor(), "Lite");
    }

    public final boolean verifyMd5(File file, String md5) {
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(md5, "md5");
        boolean matches;
        try {
            String calculatedMd5 = HashUtils.calculateMd5(file);
            if (calculatedMd5 == null) {
                return false;
            }

            // The comparison ignores case, so an upper-case expected hash still matches a
            // lower-case computed one; a null computed hash or a missing file yields false.
            matches = StringsKt.equals(calculatedMd5, md5, true);
        } catch (FileNotFoundException e) {
            return false;
        }

        return matches;
    }

    // Without the storage permission the external files dir is only usable from API 19 on
    public final String getExternalDir(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        int permission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        // 0 is PackageManager.PERMISSION_GRANTED; on API 19+ the permission result is ignored.
        if (permission != 0 && Build.VERSION.SDK_INT < 19) {
            return null;
        }

        File externalFilesDir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and that null
        // reaches callers unchanged.
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath();
        }
        return null;
    }

    public final String getInternalDir(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // This uses the same API 24 split as getApkFilePath, but it returns the directory itself
        // and maps a missing external dir to an empty string.
        if (Build.VERSION.SDK_INT >= 24) {
            File filesDir = context.getFilesDir();
            Intrinsics.checkExpressionValueIsNotNull(filesDir, "context.filesDir");
            String absolutePath = filesDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "context.filesDir.absolutePath");
            return absolutePath;
        } else {
            String externalDir = this.getExternalDir(context);
            return externalDir != null ? externalDir : "";
        }
    }
}

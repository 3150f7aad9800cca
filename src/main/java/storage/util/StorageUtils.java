/*
 * Static storage helpers: reading numeric config in which a stored 0 means "use the default",
 * summing file and directory sizes recursively, reading external storage capacity through StatFs,
 * formatting byte counts, deleting recursively and checking storage permissions. getCacheSize adds
 * up the app's internal and external cache areas and also records the total in DiskCacheMonitor
 * before returning it.
 */
package storage.util;

import android.app.Application;
import android.os.Environment;
import android.os.StatFs;

import com.google.gson.reflect.TypeToken;
import com.lorvodex.utils.XYUtilsCenter;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;

import com.lorvodex.utils.core.PermissionUtils;
import app.config.ConfigHolder;
import app.config.ConfigStore;
import disk.cache.manage.DiskCacheMonitor;

public final class StorageUtils {

    /**
     * Binary units held as doubles so that formatSize divides with a fraction: 1024, 1024² and
     * 1024³.
     */
    private static final double _1KB = 1024;
    private static final double _1MB = 1048576;
    private static final double _1GB = 1073741824;

    // A stored value of 0 falls back to the default.
    public static final int getIntConfig(String key, int defaultV) {
        // The reader's value is cast to Number and truncated by intValue. A stored 7 with default
        // 5 returns 7, and a stored 0 returns 5, so 0 comes back only when defaultV is 0.
        ConfigStore configReader = ConfigHolder.getReader();
        Type type = new TypeToken<Integer>(){}.getType();
        int v = ((Number) configReader.getValue(key, type, defaultV)).intValue();
        if (v == 0) {
            return defaultV;
        }
        return v;
    }

    /**
     * Only regular files add bytes, and directories are walked recursively. A directory holding
     * files of 10 and 20 bytes and a subdirectory with a 5-byte file gives 35. A missing path
     * gives 0, and so does a directory whose listing returns null.
     */
    public static final long getFileSize(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        File[] files = file.listFiles();
        if (files == null) {
            return 0L;
        }
        if (files.length == 0) {
            return 0L;
        }
        long size = 0L;
        for (File f : files) {
            size += getFileSize(f);
        }
        return size;
    }

    public static final long getPathSize(String path) {
        return getFileSize(new File(path));
    }

    /**
     * Same zero-means-default rule as getIntConfig, applied to a long value.
     */
    public static final long getLongConfig(String key, long defaultV) {
        ConfigStore configReader = ConfigHolder.getReader();
        Number aLong = (Number) configReader.getValue(key, new TypeToken<Long>() {}.getType(), defaultV);
        long result = aLong.longValue();
        if (result == 0) {
            return defaultV;
        }
        return result;
    }

    /**
     * Free blocks times block size on external storage; for example 1000 × 4096 gives 4 096 000.
     * On any exception it returns null instead of throwing, so callers must handle null.
     */
    public static final Long getAvailableBytes() {
        try {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getAbsolutePath());
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the largest unit the size reaches: 1536 gives 1536 / 1024 = "1.50 KB", 1048576 gives
     * "1.00 MB" and 500 gives "500 B". String.format uses the default locale, so the decimal
     * separator can vary. Negative sizes fall through to the byte branch.
     */
    public static final String formatSize(long size) {
        Object[] arrayOfObjects;
        String pattern;
        String result;
        if (size >= _1GB) {
            arrayOfObjects = new Object[]{Double.valueOf(size / _1GB)};
            pattern = "%.2f GB";
            result = String.format(pattern, Arrays.copyOf(arrayOfObjects, 1));
            return result;
        } else if (size >= _1MB) {
            arrayOfObjects = new Object[]{Double.valueOf(size / _1MB)};
            pattern = "%.2f MB";
            result = String.format(pattern, Arrays.copyOf(arrayOfObjects, 1));
            return result;
        } else if (size >= _1KB) {
            arrayOfObjects = new Object[]{Double.valueOf(size / _1KB)};
            pattern = "%.2f KB";
            result = String.format(pattern, Arrays.copyOf(arrayOfObjects, 1));
            return result;
        } else {
            arrayOfObjects = new Object[]{Long.valueOf(size)};
            pattern = "%d B";
            result = String.format(pattern, Arrays.copyOf(arrayOfObjects, 1));
            return result;
        }
    }

    // Deletes the contents of a directory; the file itself is deleted only when deleteParent is set.
    public static final boolean deleteRecursively(File file, boolean deleteParent) {
        if (!file.exists()) {
            return false;
        }
        try {
            // Children are always deleted entirely, and their results are combined with AND, so
            // one failure makes the result false while the remaining siblings are still tried.
            // When deleteParent is set, only file.delete()'s result is returned, and that fails if
            // any child is left. Any exception, including one caused by a null listing, gives
            // false.
            boolean result = true;
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    result &= deleteRecursively(child, true);
                }
            }
            return deleteParent ? file.delete() : result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When bit 2 of j is set, deleteParent becomes true whatever was passed. For example, j = 2
     * forces true, and j = 0 keeps the given value. obj is not read.
     */
    public static boolean deleteRecursively$default(File file, boolean deleteParent, int j, Object obj) {
        if ((j & 2) != 0) {
            deleteParent = true;
        }
        return deleteRecursively(file, deleteParent);
    }

    /** Read at each call: a permission granted after the app started counts. */
    public static final boolean isStoragePermissionGranted() {
        Application application = XYUtilsCenter.getApp();
        // Both the write and the read permission must be granted; if either is missing, the result
        // is false.
        return PermissionUtils.INSTANCE.hasPermission(application, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                PermissionUtils.INSTANCE.hasPermission(XYUtilsCenter.getApp(), "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Measures the parent of each cache directory, so the directories beside the cache are counted
     * too. The external part is added only when storage is "mounted" and the app's external cache
     * directory and its parent are both non-null.
     */
    public static final long getCacheSize() {
        File cacheDir = XYUtilsCenter.getApp().getCacheDir();
        final String parent = cacheDir.getParent();
        long cacheTotal = getPathSize(parent);
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File externalCacheDir = XYUtilsCenter.getApp().getExternalCacheDir();
            String externalParent = null;
            if (externalCacheDir != null) {
                externalParent = externalCacheDir.getParent();
            }

            if (externalParent != null) {
                cacheTotal += getPathSize(externalParent);
            }
        }

        // Records the total in the monitor before returning, so every call also updates the
        // recorded used space.
        DiskCacheMonitor.INSTANCE.setUsedSpace(cacheTotal);

        return cacheTotal;
    }

    /**
     * Total blocks times block size on external storage, or null on any exception.
     */
    public static final Long getTotalBytes() {
        try {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getAbsolutePath());
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final boolean isExternalStorageMounted() {
        // "mounted" is the state that Environment reports for usable external storage;
        // getCacheSize makes the same check.
        return "mounted".equals(Environment.getExternalStorageState());
    }

}

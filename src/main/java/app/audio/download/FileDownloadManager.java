package app.audio.download;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.download.DownloadEntry;
import app.common.download.FileDownloader;
import app.downloader.core.utils.FileNameUtils;
import app.downloader.task.DownloadMode;

/**
 * Singleton wrapper over FileDownloader; creating it turns download logging off.
 */
public class FileDownloadManager {
    private static FileDownloadManager instance;
    private static final Map<String, String> boundDirs = new ConcurrentHashMap<>();

    private FileDownloadManager() {
        DownloadLog.setEnabled(false);
    }

    public static FileDownloadManager getInstance() {
        synchronized (FileDownloadManager.class) {
            if (null == instance) {
                instance = new FileDownloadManager();
            }
            return instance;
        }
    }

    /**
     * Where the file for url would be stored in dir, named from the url; the file need not exist
     * yet.
     */
    public String getDownloadPath(Context context, String url, DownloadDirectory dir) {
        String name = FileNameUtils.getFileName(url);
        File file = new File(dir.getAbsolutePath(context), name);
        return file.getAbsolutePath();
    }

    /**
     * Same path as getDownloadPath, but null while no file exists there.
     */
    public String getCachedFilePath(Context context, String url, DownloadDirectory dir) {
        String name = FileNameUtils.getFileName(url);
        File file = new File(dir.getAbsolutePath(context), name);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Forwards FileDownloader events to listener, which must be non-null because every event
     * reaches it unchecked. Byte-count progress is dropped; the result is FileDownloader's.
     */
    public boolean download(Context context, String url, String name,
                            PathProvider dir, DownloadListener listener) {
        app.audio.download.DownloadListener dnl = new app.audio.download.DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent);
            }

            public void onProgress(long completedSize, long totalSize) {

            }

            @Override
            public void onFinished(String path) {
                listener.onFinished(path);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        };
        return FileDownloader.INSTANCE.download(url, name, dir.getAbsolutePath(context), dnl, null, DownloadMode.DOWNLOAD_NORMAL);

    }

    /**
     * Downloads url to savePath, or when that is empty to name (the url's file name when empty) in dir; the listener
     * hears every event on the main thread. False when url is already downloading.
     */
    public boolean download(String url, String name, String dir, DownloadListener listener, String savePath) {
        return FileDownloader.INSTANCE.download(url, name, dir, listener, savePath, DownloadMode.DOWNLOAD_NORMAL);
    }

    /**
     * The files that finished downloads of url wrote, each with its folder and name.
     */
    public static List<DownloadEntry> findEntries(String url) {
        return FileDownloader.INSTANCE.findEntries(url);
    }

    public boolean isDownloading(String url) {
        return FileDownloader.INSTANCE.isDownloading(url);
    }

    public void cancelAllDownloads() {
        FileDownloader.INSTANCE.cancelAll();
    }

    public void cancelDownload(String url) {
        // A page that started no download has no URL to cancel.
        if (url != null) {
            FileDownloader.INSTANCE.cancel(url);
        }
    }

    /**
     * Makes dir the folder that a request for url downloads into when it names none.
     */
    public static void bindDir(String url, String dir) {
        boundDirs.put(url, dir);
    }

    /**
     * The folder bound to url, or null.
     */
    public static String getBoundDir(String url) {
        return boundDirs.get(url);
    }
}

package tv.danmaku.ijk.media.prelru;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ijkplayer's pre-cache loader (the native player is not served here). prepareAsync() downloads the
 * start of a video (up to the "end_offset" option, the whole file without it) into the "cache_file_dir" option's
 * folder, under the md5 name {@link #native_geturlMd5Path} gives, and then reports completion on the main thread.
 */
public class IjkPreLru implements IPreLru {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private OnCompletionListener completionListener;
    private String source;
    private volatile boolean released;
    private int shareCache;

    /** The loader has no native code to load here. */
    public static void loadLibrariesOnce(Object loader) {
    }

    /** The cache file name of a url: the md5 of the url, in hex. */
    public static String native_geturlMd5Path(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOption(int category, String name, String value) {
        options.put(name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setShareCache(int shareCache) {
        this.shareCache = shareCache;
    }

    public void setDataSource(String path) {
        int http = path.indexOf("http");
        source = http > 0 ? path.substring(http) : path;
    }

    public void setmOncompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void reset() {
        source = null;
        options.clear();
    }

    public void release() {
        released = true;
    }

    public void prepareAsync() {
        final String url = source;
        final Object dir = options.get("cache_file_dir");
        final Object end = options.get("end_offset");
        if (url == null || dir == null) {
            return;
        }
        new Thread(() -> {
            try {
                download(url, new File(dir.toString(), native_geturlMd5Path(url)), end instanceof Long ? (Long) end : 0L);
            } catch (IOException ignored) {
                // a failed download is reported done like a finished one, as the native loader does
            }
            main.post(() -> {
                if (!released && completionListener != null) {
                    completionListener.onCompletion(this);
                }
            });
        }, "ijk-prelru").start();
    }

    private static void download(String url, File target, long endOffset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (endOffset > 0) {
            connection.setRequestProperty("Range", "bytes=0-" + (endOffset - 1));
        }
        target.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long left = endOffset > 0 ? endOffset : Long.MAX_VALUE;
            for (int n; left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; ) {
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }
}

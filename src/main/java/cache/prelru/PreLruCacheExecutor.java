/*
 * Drives one native IjkPreLru instance to prefetch a video into a disk cache, one CacheRequest at
 * a time. prepare resets the instance, turns the request's directory, end offset and capacity into
 * options, then starts an asynchronous prepare. When the native side reports completion, stop
 * swaps in a fresh instance and the registered listener is called with true. The preLru field is
 * shared by every method and replaced by initPlayer, which both the constructor and stop call. The
 * companion maps a video URL to its cache path through the native library and calls the library
 * loader at most once.
 */
package cache.prelru;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.storage.FileUtils;
import app.player.util.MainThread;
import app.player.util.PlayerLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import video.cache.CacheExecutor;
import video.cache.CacheRequest;

import tv.danmaku.ijk.media.prelru.IPreLru;
import tv.danmaku.ijk.media.prelru.IjkPreLru;

public final class PreLruCacheExecutor implements CacheExecutor {

    public static final Companion Companion = new Companion(null);
    /**
     * Current native instance; stop hands the old one off for release and assigns a new one here.
     */
    public IjkPreLru preLru;
    /**
     * Read when completion fires, not when the callback is wired, so a listener set after
     * initPlayer still receives the next completion.
     */
    public Function1<? super Boolean, Unit> completionListener;

    public PreLruCacheExecutor() {
        initPlayer();
    }

    /**
     * Process-wide flag guarding the native library load in getUrlMd5Path.
     */
    public static final AtomicBoolean libraryLoaded = new AtomicBoolean(false);

    /**
     * 开启共享缓存
     */
    @Override
    public void enableShareCache() {
        try {
            if (preLru == null)
                return;
            preLru.setShareCache(1);
        } catch (Throwable e) {
            PlayerLog.logError("PreLruCacheExecutor", e.getMessage());
        }
    }

    @Override
    public void prepare(CacheRequest cacheReq) {
        Intrinsics.checkParameterIsNotNull(cacheReq, "cacheReq");
        try {
            // Resetting first clears whatever the previous request configured on this same
            // instance.
            if (preLru != null)
                preLru.reset();

            String cacheDir = cacheReq.getCacheDir();
            // A blank directory skips both creating it and the cache_file_dir option, so that
            // option stays unset.
            if (!StringsKt.isBlank(cacheDir)) {
                //创建目录
                FileUtils.mkdirs(cacheDir);
                if (preLru != null) {
                    // The directory is passed with a trailing separator, e.g. "/x/hey" becomes
                    // "/x/hey/".
                    preLru.setOption(1, "cache_file_dir", cacheDir + File.separator);
                }
            }

            //保存缓存map信息
            if (preLru != null)
                preLru.setOption(1, "auto_save_map", 1L);

            if (preLru != null)
                preLru.setOption(1, "cache_file_forwards_capacity", 262144L);
            // Only positive offsets are applied: the base request's 786432 is set, while
            // AdCacheRequest's 0 leaves end_offset unset.
            if (cacheReq.getEndOffset() > 0) {
                if (preLru != null)
                    preLru.setOption(1, "end_offset", cacheReq.getEndOffset());
            }

            //设置缓存上限
            if (cacheReq.getMaxDirCapacity() > 0) {
                // HeyCacheRequest's 157286400 is applied here; the base default of 0 sets no
                // capacity option.
                if (preLru != null)
                    preLru.setOption(1, "cache_max_dir_capacity", cacheReq.getMaxDirCapacity());
            }

            // The URL gets a fixed scheme prefix and is set last, after every option and before
            // the asynchronous prepare starts.
            if (preLru != null)
                preLru.setDataSource("redlru:cache:ffio:" + cacheReq.getVideoUrl());
            if (preLru != null)
                preLru.prepareAsync();
        } catch (Exception e) {
            // Failures are only logged; nothing is rethrown to the strategy.
            PlayerLog.logError("PreLruCacheExecutor", e.getMessage());
        }
    }

    @Override
    public void setCompletionListener(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        completionListener = listener;
    }

    /**
     * Creates a new native instance and wires its completion callback; called from the constructor
     * and again by stop after the old instance is handed off.
     */
    public final void initPlayer() {
        preLru = new IjkPreLru();
        if (preLru != null) {
            preLru.setmOncompletionListener(new IPreLru.OnCompletionListener() {
                @Override
                public void onCompletion(IPreLru lru) {
                    // Stopping first posts the finished instance's release and installs a fresh
                    // one before the listener runs, so the listener can prepare the next request
                    // on the new instance straight away.
                    stop();
                    Function1<? super Boolean, Unit> cListener = completionListener;
                    if (cListener != null) {
                        cListener.invoke(true);
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        try {
            if (preLru == null)
                return;
            preLru.release();
        } catch (Exception e) {
            PlayerLog.logError("PreLruCacheExecutor", e.getMessage());
        }
    }

    /**
     * Marks the current instance for shared cache, posts its release to the player thread and
     * replaces it, leaving the executor ready for another prepare.
     */
    @Override
    public void stop() {
        try {
            if (preLru != null) {
                preLru.setShareCache(1);
            }
            if (preLru != null) {
                MainThread.INSTANCE.postToPlayerThread(new ReleaseAction(preLru));
            }
            initPlayer();
        } catch (Throwable e) {
            PlayerLog.logError("PreLruCacheExecutor", e.getMessage());
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the native cache path for a URL, or an empty string if loading or the native
         * call throws.
         */
        public final String getUrlMd5Path(String videoUrl) {
            Intrinsics.checkParameterIsNotNull(videoUrl, "videoUrl");

            try {
                // compareAndSet lets only the first caller run the loader, even when several
                // callers arrive at once.
                if (getLibraryLoaded().compareAndSet(false, true)) {
                    IjkPreLru.loadLibrariesOnce(null);
                }
                String path = IjkPreLru.native_geturlMd5Path(videoUrl);
                Intrinsics.checkExpressionValueIsNotNull(path, "IjkPreLru.native_geturlMd5Path(videoUrl)");
                return path;
            } catch (Throwable e) {
                PlayerLog.logError("PreLruCacheExecutor", e.getMessage());
            }
            return "";
        }

    }

    public static final AtomicBoolean getLibraryLoaded() {
        return libraryLoaded;
    }

}

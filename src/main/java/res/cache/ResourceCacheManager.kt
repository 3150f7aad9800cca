/*
 * Owns the on-disk resource cache directory and, when the remote experiment value is 1 and both
 * storage permissions are granted, a DiskLruCache over it. Initialization runs once, on first
 * access to the object: it schedules startup tracking and deletion of the video template directory
 * as background tasks, then opens the LRU cache and toggles it with the app's foreground and
 * background state. Lookup helpers resolve a URL to an existing file through download records
 * first and the cache directory second, while a concurrent key set lets callers flag files
 * currently in use.
 */
package res.cache

import android.Manifest
import android.app.Activity
import com.lorvodex.utils.XYUtilsCenter
import app.audio.download.FileDownloadManager
import app.config.ConfigHolder
import disk.cache.CacheJournal
import disk.cache.DiskLruCache
import disk.cache.ResCacheTracker
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import app.core.utils.log.LogUtils
import app.downloader.core.utils.FileNameUtils
import storage.util.StorageUtils
import app.utils.async.SchedulerProvider
import base.async.executor.task.BaseTask
import app.storage.FileUtils
import com.lorvodex.utils.core.PermissionUtils

/**
 * 管理资源文件的磁盘缓存
 */
object ResourceCacheManager {

    /**
     * 实验值为 1 时使用 DiskLruCache
     */
    @get:JvmName("useDiskLruCache")
    val useDiskLruCache by lazy {
        // Read once per process because of lazy; any value other than 1 keeps the LRU cache off.
        if (ConfigHolder.config().getValue("Android_resource_cache_exp", Int::class) == 1) true else false
    }

    /**
     * 最大磁盘缓存大小（MB），默认1024，最小200
     */
    private val maxResCacheSize by lazy {
        // Clamped from below at 200: a configured 150 becomes 200, while 2048 passes through
        // unchanged.
        val config = StorageUtils.getIntConfig("android_max_res_cache_size", 1024*1)
        if (config < 200) {
            200
        } else {
            config
        }
    }

    val DEFAULT_RES_CACHE_PATH: String by lazy {
        // Falls back to the internal rescache directory when no external file is returned;
        // computed once, so every path built here shares the same root.
        FileUtils.getExternalFile("rescache")?.absolutePath ?: FileUtils.getInternalFile("rescache").absolutePath
    }

    /**
     * 正在使用中的文件key
     */
    private val inUseKeys: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * 磁盘 LRU 缓存，开启实验且有读写权限时才会创建
     */
    @Volatile
    var diskCache: CacheJournal? = null
        private set


    /**
     * Property initializers and this block run in declaration order, so inUseKeys and diskCache's
     * null default are set before init() assigns diskCache; placing this block above them would
     * let the later null initializer overwrite the opened cache.
     */
    init {
        init()
    }

    private fun init() {
        val hasReadWritePermission = PermissionUtils.hasPermission(XYUtilsCenter.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && PermissionUtils.hasPermission(XYUtilsCenter.getApp(), Manifest.permission.READ_EXTERNAL_STORAGE)
        LogUtils.info("ResDiskLruCache", "ResourceCacheManager.init(), useDiskLruCache = $useDiskLruCache, hasReadWritePermission = $hasReadWritePermission")

        //初始化一些统计信息
        (object : BaseTask("diskInit") {
            override fun execute() {
                ResCacheTracker.INSTANCE.trackInit(DEFAULT_RES_CACHE_PATH)
            }
        }).also {
            // Tracking and the template cleanup below are submitted before the experiment and
            // permission checks, so they still happen when init returns early.
            SchedulerProvider.submit(it)
        }

        // 清理模板文件
        clearVideoTemplate()

        if (!useDiskLruCache) {
            return
        }

        if (!hasReadWritePermission) {
            return
        }

        // The filter is passed empty to DiskLruCache.open, whose two sizes are the configured
        // limit and 80% of it in bytes: the default 1024 MB gives 1073741824 and 858993459.
        val cacheFilter = HashSet<String>()

        // 使用 DiskLruCache 管理缓存文件
        diskCache = DiskLruCache.open(
                File(DEFAULT_RES_CACHE_PATH),
                maxResCacheSize.toLong() * 1024 * 1024,
                (maxResCacheSize.toLong() * 1024 * 1024 * 0.8).toLong(),
                1,
                cacheFilter
        )

        // Registered with this object as owner; the cache is enabled and reset when the app moves
        // to the background and disabled again on return to the foreground.
        XYUtilsCenter.getAppStateMonitor().addListener(this, object : XYUtilsCenter.AppStateListener {
            override fun onBackground() {
                diskCache?.setEnabled(true)
                diskCache?.reset()
            }

            override fun onForeground(activity: Activity?) {
                diskCache?.setEnabled(false)
            }
        })
    }

    /**
     * Empty body; calling it only forces the object's one-time initialization, which runs init()
     * if nothing has touched the object yet.
     */
    fun prepare() {
    }

    @JvmStatic
    fun getDefaultCachePath(): String = DEFAULT_RES_CACHE_PATH

    fun getMaxResCacheSize2(): Int = maxResCacheSize


    private fun clearVideoTemplate() {
        val videoTemplateDir = FileUtils.findDir("video_template")
        videoTemplateDir?.let {
            (object : BaseTask("deleteFile") {
                override fun execute() {
                    StorageUtils.deleteRecursively(videoTemplateDir, true)
                }
            }).also {
                SchedulerProvider.submit(it)
            }
        }
    }

    /**
     * 删除指定文件（仅在使用 DiskLruCache 时）
     */
    fun deleteFile(path: String?) {
        // Does nothing unless the LRU experiment is on; null paths and directories are skipped and
        // the result of delete is not checked.
        if (useDiskLruCache) {
            if (path == null) {
                return
            }
            val file = File(path)
            if (file.exists() && !file.isDirectory) {
                file.delete()
            }
        }
    }

    /**
     * Adding a key twice or removing an absent one has no effect, so marks are not counted: one
     * release clears any number of marks.
     */
    fun markInUse(key: String, inUse: Boolean) {
        if (inUse) {
            inUseKeys.add(key)
        } else {
            inUseKeys.remove(key)
        }
    }

    fun isInUse(key: String): Boolean {
        return inUseKeys.contains(key)
    }

    /**
     * Keeps only the first path segment under the cache root: with root /r, /r/a/b/c.zip gives
     * /r/a and /r/c.zip gives /r/c.zip; paths outside the root throw IllegalArgumentException.
     */
    fun getTopDirectory(path: String): String {
        if (path.startsWith(ResourceCacheManager.DEFAULT_RES_CACHE_PATH)) {
            var subPath = path.substring(ResourceCacheManager.DEFAULT_RES_CACHE_PATH.length + 1)
            if (subPath.contains("/")) {
                subPath = subPath.substring(0, subPath.indexOf("/"))
            }
            return ResourceCacheManager.DEFAULT_RES_CACHE_PATH + File.separator + subPath
        }
        throw IllegalArgumentException("illegal path: $path")
    }

    /**
     * 刷新磁盘缓存
     */
    fun flush() {
        // No-op while diskCache is null, as it stays when the experiment is off or permissions are
        // missing.
        diskCache?.flush()
    }

    /**
     * 获取文件缓存路径，不可用时返回空字符串
     */
    fun buildCachePath(fileName: String): String {
        val uri = "$DEFAULT_RES_CACHE_PATH${File.separator}$fileName"
        return if (FileUtils.ensureDirectory(uri)) uri else ""
    }

    /**
     * 通过url查找缓存文件。
     * 先查下载记录，再查按url生成的缓存文件名（须已存在）；使用 DiskLruCache 时，zip 文件还会查找去掉 .zip 后缀的路径
     */
    fun findCachedFile(url: String): String {
        if (url.isEmpty()) return ""
        // Download records win: the first recorded entry that exists as a regular file is
        // returned.
        for (entry in FileDownloadManager.findEntries(url)) {
            val cacheFilePath = entry.dir + "/" + entry.name
            val cacheFile = File(cacheFilePath)
            if (cacheFile.exists() && cacheFile.isFile) return cacheFilePath
        }
        // Falls back to the cache-root path derived from the URL, returned only if ensureDirectory
        // succeeds and the file exists.
        val uri = "$DEFAULT_RES_CACHE_PATH${File.separator}${FileNameUtils.getFileName(url)}"
        if (FileUtils.ensureDirectory(uri) && File(uri).exists()) return uri
        if (useDiskLruCache && uri.endsWith(".zip")) {
            // Strips the trailing extension, so /r/pack.zip is checked again as /r/pack.
            val uriWithoutZip = uri.substring(0, uri.lastIndexOf(".zip"))
            return if (FileUtils.ensureDirectory(uriWithoutZip) && File(uriWithoutZip).exists()) uriWithoutZip else ""
        }
        return ""
    }

}

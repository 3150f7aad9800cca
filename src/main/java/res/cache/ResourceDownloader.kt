/*
 * Downloads one resource URL into a destination directory, which defaults to the shared resource
 * cache root, and reports the outcome to a DownloadListener. download wraps the listener in a
 * DownloadCallback; downloadInternal either reuses an existing file from the download records or
 * starts a download request whose events are mapped onto that callback. onDownloaded unpacks zip
 * archives beside themselves before reporting success. Failure, progress and success reach the
 * listener through ThreadPoster.post, except the immediate failure for a blank URL.
 */
package res.cache

import android.content.Context
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import common.download.DownloadCancelEvent
import common.download.DownloadFinishEvent
import app.audio.download.FileDownloadManager
import common.download.DownloadProgressEvent
import common.download.DownloadRequestFactory
import common.download.DownloadStartEvent
import common.download.thread.ThreadPoster
import app.config.ConfigHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import resource.api.DownloadCallback
import resource.priority.DownloadPriority
import app.utils.async.SchedulerProvider
import app.storage.FileUtils

/**
 * 资源下载的Helper
 */
class ResourceDownloader {

    /**
     * Also serves as the lifetime scope of the download subscription when it implements
     * ScopeProvider.
     */
    private val context: Context

    var fileName: String? = ""
    /**
     * Only the four-argument constructor overrides the cache-root default; an empty value makes
     * downloadInternal fail before any lookup.
     */
    private var destDir: String? = ResourceCacheManager.DEFAULT_RES_CACHE_PATH
    var url: String? = ""

    constructor(context: Context) {
        this.context = context
    }

    constructor(context: Context, url: String?, fileName: String?) {
        this.context = context
        this.url = url
        this.fileName = fileName
    }

    constructor(context: Context, url: String?, fileName: String?, destDir: String) {
        this.context = context
        this.url = url
        this.fileName = fileName
        this.destDir = destDir
    }

    companion object PathUtils {
        fun bindUrlToDir(url: String, downloadDir: String) {
            FileDownloadManager.bindDir(url, downloadDir)
        }

        /**
         * Compares the text after the last dot case-sensitively: pack.zip matches, while pack.ZIP
         * and pack.zip.tmp do not.
         */
        private fun isZipFile(path: String) = File(path).name.substring(startIndex = File(path).name.lastIndexOf(".") + 1) == "zip"

        /**
         * Non-zip paths come back unchanged; for zips the extension is dropped, so /d/pack.zip
         * becomes /d/pack.
         */
        fun filterZipPath(filterZipPath: String) = if (!isZipFile(filterZipPath)) filterZipPath else {
            val file = File(filterZipPath)
            val parent = file.parentFile.absolutePath + File.separator
            "$parent${file.name.substring(0, file.name.lastIndexOf("."))}"
        }
    }

    fun download(listener: DownloadListener, useCache: Boolean = true) {
        // Blank URLs fail synchronously on the caller's thread, unlike the posted failures below.
        if (url.isNullOrBlank()) {
            listener.onDownLoadFail()
            return
        }

        downloadInternal(object : DownloadCallback {
            // Set at creation and reset in onStart; a cache hit calls onFinished without onStart,
            // so the reported time then runs from when download was called.
            private var startTime = System.currentTimeMillis()

            override fun onError(message: String?) {
                ThreadPoster.post(Runnable {
                    listener.onDownLoadFail()
                })
            }

            override fun onFinished(path: String?) {
                val transCostTime = System.currentTimeMillis() - startTime
                onDownloaded(path, listener, transCostTime)
            }

            override fun onProgress(progress: Int) {
                ThreadPoster.post(Runnable {
                    listener.onDownLoadProgress(progress)
                })
            }

            // Cancellation is dropped, so the listener hears neither success nor failure for a
            // cancelled download.
            override fun onCancel() {
            }

            override fun onStart() {
                startTime = System.currentTimeMillis()
            }
        }, useCache)
    }

    private fun downloadInternal(listener: DownloadCallback? = null, useCache: Boolean = true, priority: DownloadPriority = DownloadPriority.DOWNLOAD_NORMAL) {
        if (destDir.isNullOrEmpty()) {
            listener?.onError("get dest dir failed")
            return
        }
        if (url.isNullOrEmpty()) {
            listener?.onError("url is empty")
            return
        }

        var hitCache = false
        if (useCache) {
            // Recorded entries are consulted only when this config value is 1 as well as useCache
            // being true.
            val capaDownloadModule = ConfigHolder.config().getValue("Android_capa_res_sdk", Int::class) == 1
            if (capaDownloadModule) {
                FileDownloadManager.findEntries(url).forEach {
                    // return@forEach only skips the current entry, so this flag stops later
                    // entries from calling onFinished again; the first existing entry wins, and
                    // unlike findCachedFile existence alone is enough, so a directory entry also
                    // counts.
                    if (hitCache) return@forEach
                    val cacheFilePath = it.dir + "/" + it.name
                    val cacheFile = File(cacheFilePath)
                    if (cacheFile.exists()) {
                        listener?.onFinished(cacheFile.absolutePath)
                        hitCache = true
                    }
                }
            }
        }
        if (!hitCache) {
            // Without a ScopeProvider context the subscription is UNBOUND and no lifecycle
            // disposes it.
            val scopeProvider = if (context is ScopeProvider) context as ScopeProvider else ScopeProvider.UNBOUND
            val downloadRequest = DownloadRequestFactory.newRequest(FileDownloadManager.getInstance(), url).apply {
                // A null fileName is passed on as an empty string.
                setFileName(fileName ?: "")
                applyDefaults()
                setPriority(priority)
            }
            // Work is subscribed on the IO scheduler and events arrive on the main thread;
            // unmatched event types are ignored, and stream errors reach onError with the
            // throwable's message.
            downloadRequest.start(destDir ?: "")
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ event ->
                    when (event) {
                        is DownloadStartEvent -> listener?.onStart()
                        is DownloadCancelEvent -> listener?.onCancel()
                        is DownloadProgressEvent -> listener?.onProgress(event.progress)
                        is DownloadFinishEvent -> listener?.onFinished(event.file.absolutePath)
                    }
                }, { e ->
                    listener?.onError(e.message)
                })
        }
    }

    private fun onDownloaded(localPath: String?, listener: DownloadListener, transCostTime: Long) {
        // Unzipping runs inside ThreadPoster.execute; success reports the archive's own path, not
        // the extracted files, with the transfer time measured before unzipping.
        ThreadPoster.execute {
            try {
                if (!localPath.isNullOrEmpty()) {
                    // zip 文件解压到同级目录
                    if (isZipFile(localPath)) {
                        // Extracts into the archive's parent directory, so /d/pack.zip unpacks
                        // into /d; any exception from it turns the result into a failure.
                        FileUtils.unzip(localPath, File(localPath).parentFile.absolutePath)
                    }

                    ThreadPoster.post(Runnable {
                        listener.onDownloadSuccess(localPath, transCostTime)
                    })
                } else {
                    // A null or empty finished path counts as a failure.
                    ThreadPoster.post(Runnable {
                        listener.onDownLoadFail()
                    })
                }
            } catch (e: Exception) {
                ThreadPoster.post(Runnable {
                    listener.onDownLoadFail()
                })
            }
        }
    }

}

package common.download

import app.audio.download.DownloadListener
import app.audio.download.FileDownloadManager
import app.common.download.FileDownloader
import app.downloader.core.utils.FileNameUtils
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import resource.priority.DownloadPriority

/** Makes the requests that download a url through a [FileDownloadManager]. */
object DownloadRequestFactory {
    fun newRequest(downloader: FileDownloadManager, url: String?): DownloadRequest = DownloadRequest(downloader, url ?: "")
}

/**
 * One file to download: its url, the name it is saved under and its priority. [start] downloads it when subscribed
 * and tells its events; the stream ends after the finish or the cancel, fails on an error, and disposing it cancels
 * the download.
 */
class DownloadRequest(private val downloader: FileDownloadManager, val url: String) {
    private var fileName = ""
    private var priority = DownloadPriority.DOWNLOAD_NORMAL

    fun setFileName(name: String) {
        fileName = name
    }

    fun setPriority(priority: DownloadPriority) {
        this.priority = priority
    }

    /** Names the file after its url when no name was set. */
    fun applyDefaults() {
        if (fileName.isEmpty()) {
            fileName = FileNameUtils.getFileName(url)
        }
    }

    /** Downloads into [dir], or the folder [FileDownloadManager.bindDir] gave the url when [dir] is empty. */
    fun start(dir: String): Observable<DownloadEvent> = Observable.create { emitter ->
        val target = if (dir.isNotEmpty()) dir else FileDownloadManager.getBoundDir(url) ?: ""
        var ended = false
        val listener = object : DownloadListener {
            override fun onStart() = emitter.onNext(DownloadStartEvent)

            override fun onProgress(percent: Int) = emitter.onNext(DownloadProgressEvent(percent))

            override fun onFinished(path: String) {
                ended = true
                emitter.onNext(DownloadFinishEvent(File(path)))
                emitter.onComplete()
            }

            override fun onCancel() {
                ended = true
                emitter.onNext(DownloadCancelEvent)
                emitter.onComplete()
            }

            override fun onError(error: String) {
                ended = true
                emitter.tryOnError(IOException(error))
            }
        }
        if (!FileDownloader.download(url, fileName, target, listener, null, priority.mode)) {
            emitter.tryOnError(IOException("$url is downloading already"))
            return@create
        }
        emitter.setCancellable {
            if (!ended) {
                downloader.cancelDownload(url)
            }
        }
    }
}

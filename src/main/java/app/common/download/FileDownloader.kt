package app.common.download

import android.os.Handler
import android.os.Looper
import app.audio.download.DownloadListener
import app.downloader.core.utils.FileNameUtils
import app.downloader.task.DownloadMode
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads files over HTTP, one download per url at a time, on a small background pool. The file is written beside
 * its target as ".part" and renamed when complete, so a target that exists is whole. The listener hears every event on
 * the main thread: the start, the progress (as a percent and in bytes, when the size is known), then the finish with
 * the file's path, the cancel or the error.
 */
object FileDownloader {
    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newFixedThreadPool(3)
    private val main = Handler(Looper.getMainLooper())
    private val running = ConcurrentHashMap<String, Task>()
    private val finished = ConcurrentHashMap<String, MutableList<DownloadEntry>>()

    private class Task(val call: Call) {
        @Volatile
        var cancelled = false
    }

    /**
     * Starts downloading [url] to [savePath], or when that is empty to [name] in [dir] (the url's file name when
     * [name] is empty), in the way [mode] names. False when the url is already downloading.
     */
    fun download(url: String, name: String?, dir: String, listener: DownloadListener?, savePath: String?,
                 @Suppress("UNUSED_PARAMETER") mode: DownloadMode): Boolean {
        val target = if (!savePath.isNullOrEmpty()) File(savePath)
        else File(dir, if (name.isNullOrEmpty()) FileNameUtils.getFileName(url) else name)
        val task = Task(client.newCall(Request.Builder().url(url).build()))
        if (running.putIfAbsent(url, task) != null) {
            return false
        }
        main.post { listener?.onStart() }
        executor.execute { run(url, task, target, listener) }
        return true
    }

    private fun run(url: String, task: Task, target: File, listener: DownloadListener?) {
        val part = File(target.path + ".part")
        try {
            task.call.execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    throw IOException("HTTP " + response.code())
                }
                val total = body.contentLength()
                target.absoluteFile.parentFile?.mkdirs()
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            if (task.cancelled) throw IOException("Canceled")
                            output.write(buffer, 0, read)
                            done += read
                            val percent = if (total > 0) (done * 100 / total).toInt() else -1
                            if (percent >= 0 && percent != lastPercent) {
                                lastPercent = percent
                                val bytes = done
                                main.post {
                                    listener?.onProgress(percent)
                                    listener?.onProgress(bytes, total)
                                }
                            }
                        }
                    }
                }
            }
            if (!part.renameTo(target)) {
                target.delete()
                if (!part.renameTo(target)) throw IOException("Cannot write " + target.path)
            }
            running.remove(url, task)
            finished.getOrPut(url) { java.util.concurrent.CopyOnWriteArrayList() }
                .add(DownloadEntry(target.absoluteFile.parent ?: "", target.name))
            main.post { listener?.onFinished(target.absolutePath) }
        } catch (e: IOException) {
            part.delete()
            running.remove(url, task)
            main.post { if (task.cancelled) listener?.onCancel() else listener?.onError(e.message ?: e.toString()) }
        }
    }

    fun isDownloading(url: String): Boolean = running.containsKey(url)

    /** The files that finished downloads of [url] wrote in this process, oldest first (they may since be gone). */
    fun findEntries(url: String): List<DownloadEntry> = finished[url]?.toList() ?: emptyList()

    /** Stops the download of [url]; its listener hears the cancel. */
    fun cancel(url: String) {
        running[url]?.let {
            it.cancelled = true
            it.call.cancel()
        }
    }

    fun cancelAll() {
        running.keys.toList().forEach { cancel(it) }
    }
}

/** A file that a finished download of its url wrote: its folder and its name. */
class DownloadEntry(val dir: String, val name: String)

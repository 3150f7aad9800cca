package common.download.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs the downloads' follow-up work: [post] on the main thread, [execute] on one background thread in turn. */
object ThreadPoster {
    private val main = Handler(Looper.getMainLooper())
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "download-poster").apply { isDaemon = true } }

    fun post(runnable: Runnable) {
        main.post(runnable)
    }

    fun execute(runnable: Runnable) {
        worker.execute(runnable)
    }
}

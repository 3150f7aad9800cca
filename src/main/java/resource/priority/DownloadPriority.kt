package resource.priority

import app.downloader.task.DownloadMode

/** How urgently a download runs, as the downloader's mode it is started in. */
enum class DownloadPriority(val mode: DownloadMode) {
    DOWNLOAD_NORMAL(DownloadMode.DOWNLOAD_NORMAL)
}
